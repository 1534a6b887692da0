/*
 * Maps one PointData record to a RecordUIModel, formatting its creation time and showing the score
 * change with a sign.
 */
package com.syravel.chat.model.conversion

import android.app.Application
import app.common.TimeUtils
import com.syravel.chat.model.bean.PointData
import com.syravel.chat.model.ui.point.RecordUIModel

object PointConversion {


    fun pointDataToPointDataUIModel(
        application: Application,
        pointData: PointData
    ): RecordUIModel {
        val pointDataUIModel = RecordUIModel()
        pointDataUIModel.type = pointData.typeDesc
        pointDataUIModel.time = TimeUtils.formatDate(pointData.createTime)
        // Negative changes keep their own minus sign through toString, while 0 and positive values
        // get a "+" prefix, so 5 shows as "+5".
        pointDataUIModel.money = if (pointData.changeScore < 0)
            pointData.changeScore.toString()
        else
            String.format("%s" + pointData.changeScore, "+");

        return pointDataUIModel

    }
}
