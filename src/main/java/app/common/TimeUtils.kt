/*
 * Formats durations and dates as strings. formatDuration splits milliseconds into zero-padded
 * hour, minute and second fields. formatMinutesSeconds turns seconds into minute:second. The two
 * date helpers pass to utilcode's TimeUtils with the yyyy-MM-dd pattern.
 */
package app.common


object TimeUtils {
    /**
     * 格式化输出时间格式
     * formatDuration(3600000)  -> 01:00:00
     * formatDuration(3665666)  -> 01:01:05
     * @param duration   时长ms
     * @param separator1 时与分之间的分隔符
     * @param separator2 分与秒之间的分隔符
     * @param separator3 秒之后的后缀
     * @param show       是否显示小时
     * @return 格式化后的时长
     */
    @JvmStatic
    @JvmOverloads
    fun formatDuration(
        duration: Long,
        separator1: String = ":",
        separator2: String = ":",
        separator3: String = "",
        show: Boolean = true
    ): String {
        val dayUnit = 24 * 60 * 60 * 1000.toLong()
        val hourUnit = 60 * 60 * 1000.toLong()
        val minuteUnit = 60 * 1000.toLong()
        val secondUnit = 1000.toLong()
        // Any negative duration gives all-zero fields with the given separators.
        if (duration < 0) {
            return "00" + separator1 + "00" + separator2 + "00" + separator3
        }
        var time = duration
        // Each unit comes from integer division, and its part is subtracted so the remainder feeds
        // the next smaller unit. For example, 90061000 ms is 1 day, 1 h, 1 min and 1 s.
        val day = time / dayUnit
        time -= day * dayUnit
        val hour = time / hourUnit
        time -= hour * hourUnit
        val minute = time / minuteUnit
        time -= minute * minuteUnit
        val second = time / secondUnit
        time -= second * secondUnit
        val mms = time
        var dayStr = day.toString()
        if (day < 10) {
            dayStr = "0$dayStr"
        }
        // 整天折算进小时
        val totalHours = hour + 24 * day
        var hourStr = totalHours.toString()
        if (totalHours < 10) {
            hourStr = "0$hourStr"
        }
        var minuteStr = minute.toString()
        if (minute < 10) {
            minuteStr = "0$minuteStr"
        }
        var secondStr = second.toString()
        if (second < 10) {
            secondStr = "0$secondStr"
        }
        var mmsStr = mms.toString()
        if (mms < 10) {
            mmsStr = "0$mmsStr"
        }
        if (mms < 100) {
            mmsStr = "0$mmsStr"
        }
        val sb = StringBuilder()
        // Without the hour field, hours are dropped rather than added to minutes: 3665000 ms gives
        // 01:05.
        if (!show) {
            //=》 minute:second
            sb.append(minuteStr).append(separator2).append(secondStr).append(separator3)
        } else {
            //=》 hour:minute:second
            sb.append(hourStr).append(separator1).append(minuteStr).append(separator2).append(secondStr)
                .append(separator3)
        }
        return sb.toString()
    }

    /**
     * 秒数转为 分:秒，超过一小时时只取去掉整小时后的部分
     */
    @JvmStatic
    fun formatMinutesSeconds(time: Long): String? {
        var minute = 0L
        // Above an hour, only the remainder after whole hours counts: 3725 s leaves 125 s, which
        // prints as 02:05, and 3630 s gives 00:30.
        var second = time % 3600
        if (time > 3600) {
            if (second >= 60) {
                minute = second / 60
                second %= 60
            }
        } else {
            minute = time / 60
            second = time % 60
        }
        val minuteStr = if (minute < 10) "0$minute" else minute.toString()
        val secondStr = if (second < 10) "0$second" else second.toString()
        return "$minuteStr:$secondStr"
    }
    /**
     * 将时间转换为指定格式
     */
    @JvmStatic
    fun formatDate(milliseconds: Long?): String {
        // A null time is treated as 0 ms.
        return com.blankj.utilcode.util.TimeUtils.millis2String(milliseconds?:0L, "yyyy-MM-dd")

    }
    @JvmStatic
    fun formatToday(): String {
        return com.blankj.utilcode.util.TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")

    }

}
