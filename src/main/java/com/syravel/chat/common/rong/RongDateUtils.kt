package com.syravel.chat.common.rong

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import java.util.Calendar

/**
 * Times as the conversation list shows them: the clock time for today, the relative day name for
 * yesterday, the month and day within this year, the full date before it.
 */
object RongDateUtils {

    @JvmStatic
    fun getConversationListFormatDate(time: Long, context: Context): String {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        return when {
            DateUtils.isToday(time) -> DateFormat.getTimeFormat(context).format(then.time)
            DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS) ->
                DateUtils.getRelativeTimeSpanString(time, now.timeInMillis, DateUtils.DAY_IN_MILLIS).toString()
            now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ->
                DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
            else -> DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
        }
    }
}
