/*
 * Reads and replaces one task record per user per day.
 */
package com.syravel.chat.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.common.TimeUtils
import app.user.UserManager
import com.syravel.chat.common.db.model.DayTask

@Dao
interface DayTaskDao {

    /**
     * The default key is today's formatted date, a hyphen and UserManager.userId, and it is
     * rebuilt at each call, so each user gets a separate row per day.
     */
    @Query("select * from DayTask where _date=:date")
    fun getDayTaskInfo(date: String = TimeUtils.formatToday().toString() + "-" + UserManager.userId): DayTask?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateDayTask(dayTask: DayTask)

}
