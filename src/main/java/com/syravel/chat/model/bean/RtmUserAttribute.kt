/*
 * Carries a nullable user id and header, with data-class equality and copy.
 */
package com.syravel.chat.model.bean

data class RtmUserAttribute(
    var userId: String? = null,
    var userHeader: String? = null
)
