/*
 * Holds one translation result. The SerializedName keys match the property names, and both texts
 * default to empty.
 */
package com.syravel.chat.model.bean

import com.google.gson.annotations.SerializedName

data class Translate(
    @SerializedName("languageCode")
    val languageCode: String? = null,

    @SerializedName("translatedText")
    val translatedText: String? = "",

    @SerializedName("sourceText")
    val sourceText: String? = ""
)
