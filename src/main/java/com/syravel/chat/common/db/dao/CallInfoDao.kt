/*
 * Records whether a call channel has ended and lets observers watch that flag by channel name.
 */
package com.syravel.chat.common.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface CallInfoDao {

    @Query("INSERT OR REPLACE INTO `CallInfo` (`channelName`,`isEnded`) VALUES (:channelName,:isEnded)")
    fun saveCall(channelName: String, isEnded: Boolean)

    /**
     * Emits null while no row exists for the channel.
     */
    @Query("select isEnded from CallInfo where channelName=:channelName")
    fun getCallStatusLiveData(channelName: String): LiveData<Boolean?>
}
