/*
 * Looks up, deletes, lists and updates area-code rows, matched by tel or locale. getArea sorts on
 * one column picked by its order argument, and any value other than 0 or 1 applies no sort.
 */
package com.syravel.chat.common.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.syravel.chat.common.db.model.AreaCode

@Dao
interface CountryAreaDao {

    /**
     * Returns null when no row has this tel.
     */
    @Query("select * from AreaCode where tel=:tel")
    fun getSingleArea(tel: String?): AreaCode?

    @Query("delete from AreaCode where tel=:tel")
    fun deleteArea(tel: String?)

    /**
     * Matches the locale column rather than tel, and returns null when nothing matches.
     */
    @Query("select * from AreaCode where locale = :code")
    fun queryAreaByCode(code: String?): AreaCode?


    // order 1 sorts by the English name, order 0 by pinyin
    @Query("SELECT * FROM AreaCode ORDER BY CASE WHEN :order = 1 THEN en END ASC, CASE WHEN :order = 0 THEN pinyin END ASC")
    fun getArea(order: Int = 1): List<AreaCode>?

    @Update
    fun update(area: AreaCode)
}
