/*
 * Profile of one party in a call, mapped to JSON by Gson and passed between Android components as
 * a Parcelable or Serializable. The parcel constructor and writeToParcel must handle the thirteen
 * fields in the same order, because a parcel carries no field names.
 */
package com.syravel.chat.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 通话双方信息
 */
data class Caller(

    val city: String? = null,
    val countryCode: String? = null,
    val follow: Boolean? = null,
    val friend: String? = null,
    val nickName: String? = null,
    val playerType: String? = null,
    val userHeader: String? = null,
    val languageCode: String? = null,
    val sex: String? = null,
    val age: String? = null,
    @SerializedName("userId", alternate = ["id"])
    val userId: Int,
    val callBackground: String? = null,
    val callBackgroundType: Int
) : Serializable, Parcelable {

    /**
     * Reads the values back in exactly the order writeToParcel writes them; follow goes through
     * readValue, so a written null comes back as null rather than false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(countryCode)
        // writeValue records the value's type with it, which lets a null follow survive the round
        // trip that writeString-style calls give the other fields.
        parcel.writeValue(follow)
        parcel.writeString(friend)
        parcel.writeString(nickName)
        parcel.writeString(playerType)
        parcel.writeString(userHeader)
        parcel.writeString(languageCode)
        parcel.writeString(sex)
        parcel.writeString(age)
        parcel.writeInt(userId)
        parcel.writeString(callBackground)
        parcel.writeInt(callBackgroundType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable contract needs this static CREATOR; createFromParcel delegates to the
     * parcel constructor, and newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Caller> {
        override fun createFromParcel(parcel: Parcel): Caller {
            return Caller(parcel)
        }

        override fun newArray(size: Int): Array<Caller?> {
            return arrayOfNulls(size)
        }
    }

}
