/*
 * Gson model of the server envelope. data also reads "result" and msg also reads "message";
 * rawData is matched by field name.
 */
package app.network.api.model

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(@SerializedName(value = "data", alternate = ["result"]) var data: T? = null, var rawData: String? = null, @SerializedName(value = "code") val code: String = "", @SerializedName(value = "msg", alternate = ["message"]) val msg: String? = null)
