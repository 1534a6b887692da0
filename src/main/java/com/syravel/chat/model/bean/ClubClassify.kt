/*
 * Pairs a numeric category ID with its display name, read from the classifyId and name keys.
 */
package com.syravel.chat.model.bean

import com.google.gson.annotations.SerializedName

data class ClubClassify(
    @SerializedName("classifyId")
    var classifyId: Int, //ID
    @SerializedName("name")
    var name: String = "" //分类名
)
