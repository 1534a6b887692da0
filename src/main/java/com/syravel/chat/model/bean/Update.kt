package com.syravel.chat.model.bean

import java.io.Serializable

/**
 * The app version the server offers. status "1" offers an update, "2" forces it, anything else
 * offers none. Passed to the update dialog as a Serializable argument.
 */
class Update : Serializable {
    @JvmField
    var version: String? = null

    @JvmField
    var status: String? = null

    @JvmField
    var appDesc: String? = null

    @JvmField
    var downloadHref: String? = null
}
