/*
 * Maps string status codes to display labels and colors. Each sealed object carries one code; the
 * companion functions compare a raw string against those codes, and the overloads taking an
 * OnlineStatus just forward its code. Any code not matched, null included, is treated like
 * Offline, with the label "Offline" and gray #999999.
 */
package com.syravel.chat.model

import android.graphics.Color

/**
 *
 * 在线状态:100在线 90 活跃 50忙线 10离线 0请勿打扰
 * 0:请勿打扰
 * 100：在线
 * 50：忙线
 * 10：离线
 * 90：活跃
 *
 */
sealed class OnlineStatus(val status: String?) {
    /**
     * 在线
     */
    object Online : OnlineStatus("100")

    /**
     * 忙线
     */
    object Busy : OnlineStatus("50")

    /**
     * 活跃
     */
    object Active : OnlineStatus("90")

    /**
     * 离线
     */
    object Offline : OnlineStatus("10")


    /**
     * 请勿打扰
     */
    object Disturb : OnlineStatus("0")


    companion object {
        @JvmStatic
        fun getStatusText(status: String?): String {
            // Matching uses string equality, so " 100" or "100.0" fall through to the else branch.
            return when (status) {
                Online.status -> {
                    "Online"
                }
                Busy.status -> {
                    "Busy"
                }
                Active.status -> {
                    "Active"
                }
                Offline.status -> {
                    "Offline"
                }
                // Code "0" is labelled with the short form DND.
                Disturb.status -> {
                    "DND"
                }
                else -> "Offline"
            }
        }

        @JvmStatic
        fun isOnline(status: String?): Boolean {
            // Only the exact string "100" counts as online; Active "90" returns false.
            return status == Online.status
        }

        @JvmStatic
        fun getStatusColor(status: String?): Int {
            return when (status) {
                Online.status -> {
                    Color.parseColor("#11DE1E")
                }
                Busy.status -> {
                    Color.parseColor("#FF4F4F")
                }
                Active.status -> {
                    Color.parseColor("#FFCF4F")
                }
                Offline.status -> {
                    Color.parseColor("#999999")
                }
                Disturb.status -> {
                    Color.parseColor("#333333")
                }
                else -> Color.parseColor("#999999")
            }
        }

        fun getStatusText(userStatus: OnlineStatus) = getStatusText(userStatus.status)
        fun getStatusColor(userStatus: OnlineStatus) = getStatusColor(userStatus.status)
    }

}
