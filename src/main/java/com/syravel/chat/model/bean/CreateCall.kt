/*
 * Carries call setup data that can travel either through Java serialization or as an Android
 * Parcel, and Gson fills channelName from the key channelName, channel or join. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must always
 * change together. The companion CREATOR hands each incoming parcel to that constructor.
 */
package com.syravel.chat.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateCall(
        val callFrom: String? = null,
        /**呼叫类型*/
        val callType: String? = null,
        /**接听方信息*/
        val caller: Caller?,
        @SerializedName(value = "channelName", alternate = ["channel", "join"])
        /**频道名称*/
        val channelName: String? = null,
        /**聊天时间*/
        val time: Int,
        /**频道token*/
        val token: String? = null,
        val userMoney: Int,

        //匹配时间
        val waitTime: Int,

        /**余额*/
        var balanceEnough: String? = null,
        /**每分钟扣费*/
        val price: String? = null,

        val mainCall: Int,
        /**免费时间 单位秒*/
        val freeTime: Int,
        val freeScore: Int,
        val alertTime: Int
) : Serializable,
    Parcelable {
    /**
     * Reads are positional, so swapping two reads of the same kind would silently move a value,
     * for example time into userMoney, with no error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Caller::class.java.classLoader),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(callFrom)
        parcel.writeString(callType)
        // caller may be null, and writeParcelable then writes a null marker that readParcelable
        // turns back into null.
        parcel.writeParcelable(caller, flags)
        parcel.writeString(channelName)
        parcel.writeInt(time)
        parcel.writeString(token)
        parcel.writeInt(userMoney)
        parcel.writeInt(waitTime)
        parcel.writeString(balanceEnough)
        parcel.writeString(price)
        parcel.writeInt(mainCall)
        parcel.writeInt(freeTime)
        parcel.writeInt(freeScore)
        parcel.writeInt(alertTime)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateCall> {
        override fun createFromParcel(parcel: Parcel): CreateCall {
            return CreateCall(parcel)
        }

        /**
         * Returns an array of nulls of the given size for the platform to fill.
         */
        override fun newArray(size: Int): Array<CreateCall?> {
            return arrayOfNulls(size)
        }
    }
}
