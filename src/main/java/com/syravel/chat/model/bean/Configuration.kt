/*
 * Holds app settings parsed from JSON by Gson. The three call fields accept both lower- and
 * upper-camel keys, and the Update block is read from either update or version. The nested
 * TimeGift, StimulateCall and CallMonitor classes hold sub-objects, and asGift copies the time
 * gift into a Gift.
 */
package com.syravel.chat.model.bean

import com.google.gson.annotations.SerializedName

class Configuration {
    /**
     * 验证通话相关开关
     */
    @SerializedName(value = "validateCallSwitch", alternate = ["ValidateCallSwitch"])
    var validateCallSwitch: String? = null
    /**
     * 违规拨打电话开关
     */
    @SerializedName(value = "violationCallSwitch", alternate = ["ViolationCallSwitch"])
    var violationCallSwitch: String? = null
    /**
     * 拨打电话频率
     */
    @SerializedName(value = "validateCallFrequency", alternate = ["ValidateCallFrequency"])
    var validateCallFrequency: String? = null
    var videoPrice: Int = 0
    var voicePrice: Int = 0

    @SerializedName(value = "update", alternate = ["version"])
    var update : Update?= null
    var planetImgUrl: MutableList<String>? = null
    var timeGift: TimeGift? = null
    var stimulateCall: StimulateCall? = null
    var callMonitor: CallMonitor? = null

    /**
     * Returns a new Gift even when timeGift is null, in which case the Gift keeps its own
     * defaults. Otherwise it copies id, name, thumbnail, type, url and common, but not the money
     * or addTime values.
     */
    fun asGift(): Gift? {
        val tg = this.timeGift
        return Gift().also{
            if (tg != null) {
                it.id = tg.id
                it.giftName = tg.giftName
                it.thumbnailUrl = tg.thumbnailUrl
                it.type = tg.type
                it.url = tg.url
                it.common = tg.common
            }
        }
    }

    class TimeGift {
        /**
         * Stays "2" when the JSON omits type.
         */
        var type = "2"
        var toPayerMoney: String? = null
        var toUserMoney: String? = null
        var thumbnailUrl: String? = null
        var addTime: String? = null
        var giftName: String? = null
        var id = 0
        var url: String? = null
        var common = 0
    }

    class StimulateCall {
        var payMoney: String = ""
        var getBeans: String = ""
        var payDesc: String = ""
    }

    class CallMonitor {
        var screenTime: String = ""
    }

    var appFirstStartContent: String = ""
    /**
     * Stays 5 when the key is missing.
     */
    var matchNumSetNoClick = 5
}
