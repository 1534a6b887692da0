/*
 * Room entity recording whether the call on a channel has ended.
 */
package com.syravel.chat.common.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CallInfo")
class CallInfo {

    /**
     * Not generated, so callers must set the channel name.
     */
    @PrimaryKey(autoGenerate = false)
    var channelName = ""

    var isEnded = false
}
