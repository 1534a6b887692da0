package com.syravel.chat.model.bean

/**
 * The points report: today's entries and this week's entries. Either list may be null.
 */
class PointsReportBean {
    val today: ArrayList<Detail>? = null
    val week: ArrayList<Detail>? = null

    /**
     * One report line. type "5" is a duration in seconds, "6" a percentage; img picks the icon (1-9).
     */
    class Detail {
        var message: String? = null
        var num: String = "0"
        var type: String? = null
        var img: String? = null
    }
}
