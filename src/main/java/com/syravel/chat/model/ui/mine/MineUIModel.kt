/*
 * Plain, non-observable holder that pairs a nullable title with an icon value.
 */
package com.syravel.chat.model.ui.mine

class MineUIModel(var title: String?, var icon: Int)
