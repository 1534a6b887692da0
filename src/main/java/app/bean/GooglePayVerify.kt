/*
 * Gson data class for a payment verification record, with each field mapped by its serialized key;
 * every constructor parameter has a default, so a key absent from the JSON keeps the Kotlin
 * default.
 */
package app.bean

import app.user.UserManager
import com.google.gson.annotations.SerializedName

/**
 * payDesc is the only var. openPlanetModelStatus defaults to the current user's flag read when the
 * object is created, or null if there is no current user.
 */
data class GooglePayVerify(
    @SerializedName("beansBase")
    val beansBase: String? = null,
    @SerializedName("beansOff")
    val beansOff: Int = 0,
    @SerializedName("getBeans")
    val getBeans: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("payDesc")
    var payDesc: String? = null,
     @SerializedName("leftTag")
    val leftTag: String? = null,
     @SerializedName("payMoney")
    val payMoney: String? = null,
    @SerializedName("rightTag")
    val rightTag: Int? = 0,
    @SerializedName("openPlanetModelStatus")
    val openPlanetModelStatus: Boolean? =  UserManager.getCurrentUser()?.openPlanetModelStatus,
    @SerializedName("repeat")
    val repeat: String? = "",
    @SerializedName("userMoney")
    val userMoney: Int? = 0
)
