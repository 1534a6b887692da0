/*
 * Room entity with one user's daily counters and a bit set of shown types, plus companion helpers
 * that read and update that bit set through UserInfoRepository.
 */
package com.syravel.chat.common.db.model

import androidx.annotation.IntDef
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.user.repo.UserDataRepository as UserInfoRepository
import app.user.UserManager
import app.common.TimeUtils

@Entity(tableName = "DayTask")
class DayTask {

    @PrimaryKey(autoGenerate = false)
    var _date = "${TimeUtils.formatToday()}-${UserManager.getUserId()}"

    var isLaunched = false

    var matchSuccessCount = 0

    var matchedVerifyCount = 0

    /**
     * Holds ShownType flags. The constants 1, 2 and 4 use separate bits, so they combine with or.
     */
    var showType = 0

    companion object {

        const val SHOWN_CONNECT_FAIL = 1

        const val SHOWN_NINE_GEAR = 2

        const val MATCHED_VERIFY = 4

        @Retention(AnnotationRetention.RUNTIME)
        @IntDef(
            SHOWN_CONNECT_FAIL,
            SHOWN_NINE_GEAR,
            MATCHED_VERIFY
        )
        annotation class ShownType

        /**
         * Adding a flag that is already set leaves the value unchanged, e.g. 1 or 1 = 1.
         */
        fun addType(@ShownType type: Int) {
            UserInfoRepository.updateDayTask {
                showType = showType or type
            }
        }

        /**
         * Every bit of type must be set, e.g. showType 5 and 4 gives 4, so MATCHED_VERIFY is
         * present.
         */
        fun hasType(@ShownType type: Int): Boolean {
            return (UserInfoRepository.getOrCreateDayTask().showType and type) == type
        }

        /**
         * For a single flag, this is the opposite of hasType.
         */
        fun noType(@ShownType type: Int): Boolean {
            return (UserInfoRepository.getOrCreateDayTask().showType and type) == 0
        }
    }
}
