/*
 * Room entity for the AreaCode table; only the name is required, the other columns may be null.
 */
package com.syravel.chat.common.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AreaCode")
class AreaCode {

    /**
     * NAME is the primary key, so rows with the same name collide.
     */
    @PrimaryKey
    @ColumnInfo(name = "NAME")
    var name = ""

    var tel: String? = null

    var en: String? = null

    var locale: String? = null

    var pinyin: String? = null
}
