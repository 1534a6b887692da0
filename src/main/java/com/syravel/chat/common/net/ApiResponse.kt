/*
 * Gson response envelope: data also reads from result and msg from message, and code and msg
 * default to empty.
 */
package com.syravel.chat.common.net

import com.google.gson.annotations.SerializedName
import okhttp3.Headers

data class ApiResponse<T>(
    @SerializedName(value = "data", alternate = ["result"])
    var data: T,
    var code: String = "",
    @SerializedName(value = "msg", alternate = ["message"])
    var msg: String = "",
    var headers: Headers? = null
)
