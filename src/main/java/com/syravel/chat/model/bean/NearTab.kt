/*
 * Data class that pairs a numeric tab id with its name.
 */
package com.syravel.chat.model.bean

data class NearTab(var tabId: Int = 0, var tabName: String = "")
