/*
 * Mutable app-wide settings that Gson reads and writes field by field. Each field starts as zero,
 * false or null until it is set.
 */
package com.syravel.chat.model.bean

import com.syravel.chat.model.MediaToken
import com.google.gson.annotations.SerializedName

class LocalConfig {
    /**
     * SerializedName fixes each JSON key, so renaming a property does not change the key it is
     * stored under.
     */
    @SerializedName("keyBoardHeight")
    var keyBoardHeight = 0

    @SerializedName("submitRegister")
    var submitRegister = false

    @SerializedName("isDebugAble")
    var isDebugAble = false

    @SerializedName("ignoreVersion")
    var ignoreVersion: String? = null

    /**
     * This map is null until it is assigned, so callers must create it before adding tokens.
     */
    @SerializedName("ossToken")
    var ossToken: HashMap<String, MediaToken>? = null

    @SerializedName("isGuideShown")
    var isGuideShown = false

    @SerializedName("isMainShowed")
    var isMainShowed = false

    @SerializedName("isClubShowed")
    var isClubShowed = false
}
