/*
 * Stores and reads relation rows between a user and a target.
 */
package com.syravel.chat.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.user.UserManager
import com.syravel.chat.common.db.model.Relation

@Dao
interface RelationDao {

    /**
     * REPLACE overwrites a conflicting row; the Long is the row id Room returns.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveRelation(relation: Relation): Long

    /**
     * userId defaults to UserManager.userId, read at call time.
     */
    @Query("select * from Relation where targetId=:targetId and userId=:userId")
    fun getRelation(targetId: String, userId: String = UserManager.userId): Relation?
}
