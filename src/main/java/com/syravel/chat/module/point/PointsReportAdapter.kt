/*
 * Binds points report rows of two view types: headers of type 1 and entries of type 2. For an
 * entry, state picks the value color and chooses between the daily and weekly image sets. Its type
 * decides how num is printed and whether the coin icon shows, and img picks which of nine images
 * appears. A header only prints a title chosen by its state.
 */
package com.syravel.chat.module.point

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.chat.R
import com.syravel.chat.model.bean.PointsReportListBean

class PointsReportAdapter : BaseMultiItemQuickAdapter<PointsReportListBean, BaseViewHolder>() {

    /**
     * These numbers are the item types the beans must report; a type not added here has no layout
     * registered.
     */
    init {
        addItemType(2, R.layout.item_points_report)
        addItemType(1, R.layout.item_points_report_header)
    }

    override fun convert(holder: BaseViewHolder, item: PointsReportListBean) {
        // Branches on the holder's view type, which comes from the item types registered in init.
        if (holder.itemViewType == 2) {
            holder.setText(R.id.tv_content, item.message)
            // The coin icon shows only for type "1". State 2 colors the value #9A62FE, and every
            // other state colors it #FFA256.
            holder.setVisible(R.id.ivCoin, TextUtils.equals(item.type, "1"))
                .setTextColor(
                    R.id.tv_report, if (item.state == 2) Color.parseColor("#9A62FE")
                    else Color.parseColor("#FFA256")
                )
            // Type "6" appends a percent sign, type "5" formats num as seconds, and any other type
            // prints num as it is.
            if (TextUtils.equals(item.type, "6")) {
                holder.setText(R.id.tv_report, item.num + "%")
            } else if (TextUtils.equals(item.type, "5")) {
                holder.setText(R.id.tv_report, item.num.formatDuration())
            } else {
                holder.setText(R.id.tv_report, item.num)
            }
            // State 2 takes the daily image and any other state the weekly one. An img value
            // outside "1" to "9" sets no image in this method.
            when (item.img) {
                "1"->{
                    holder.setImageResource(
                        R.id.image,
                        if (item.state == 2) R.drawable.ic_points_daily_report_img_1
                        else R.drawable.ic_points_weekly_report_img_1
                    )
                }
                "2"->{
                    holder.setImageResource(
                        R.id.image,
                        if (item.state == 2) R.drawable.ic_points_daily_report_img_2
                        else R.drawable.ic_points_weekly_report_img_2
                    )
                }
                "3"->{
                    holder.setImageResource(
                        R.id.image,
                        if (item.state == 2) R.drawable.ic_points_daily_report_img_3
                        else R.drawable.ic_points_weekly_report_img_3
                    )
                }
                "4"->{
                    holder.setImageResource(
                        R.id.image,
                        if (item.state == 2) R.drawable.ic_points_daily_report_img_4
                        else R.drawable.ic_points_weekly_report_img_4
                    )
                }
                "5"->{
                    holder.setImageResource(
                        R.id.image,
                        if (item.state == 2) R.drawable.ic_points_daily_report_img_5
                        else R.drawable.ic_points_weekly_report_img_5
                    )
                }
                "6"->{
                    holder.setImageResource(
                        R.id.image,
                        if (item.state == 2) R.drawable.ic_points_daily_report_img_6
                        else R.drawable.ic_points_weekly_report_img_6
                    )
                }
                "7"->{
                    holder.setImageResource(
                        R.id.image,
                        if (item.state == 2) R.drawable.ic_points_daily_report_img_7
                        else R.drawable.ic_points_weekly_report_img_7
                    )
                }
                "8"->{
                    holder.setImageResource(
                        R.id.image,
                        if (item.state == 2) R.drawable.ic_points_daily_report_img_8
                        else R.drawable.ic_points_weekly_report_img_8
                    )
                }
                "9"->{
                    holder.setImageResource(
                        R.id.image,
                        if (item.state == 2) R.drawable.ic_points_daily_report_img_9
                        else R.drawable.ic_points_weekly_report_img_9
                    )
                }
            }

        } else {
            // Here state 1 gives the daily title and any other state the weekly one.
            holder.setText(R.id.tvTitle, if (item.state == 1) "Daily Report" else "Weekly Report")
        }

    }

    // Formats a number of seconds as "h m s", "m s" or "s"
    fun String.formatDuration(): String {
        // Integer.valueOf throws NumberFormatException for text that is not an integer, so num
        // must hold whole seconds for type "5".
        val second = Integer.valueOf(this).plus(0)
        val minute = Integer.valueOf(this).div(60)
        val h = minute.div(60)
        // For example, "3725" gives minute 62 and h 1, so the result is "1 h 2 m 5 s". "125" gives
        // "2 m 5 s". "45" falls through and prints the original text as "45 s".
        return when {
            h > 0 -> "$h h ${(minute.rem(60))} m ${(second.rem(60))} s"
            minute > 0 -> "$minute m ${(second.rem(60))} s"
            else -> "$this s"
        }
    }
}
