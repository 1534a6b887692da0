/*
 * Room database holding only the area-code table behind one DAO; it defines no builder or shared
 * instance of its own.
 */
package com.syravel.chat.common.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.syravel.chat.common.db.dao.CountryAreaDao
import com.syravel.chat.common.db.model.AreaCode

@Database(entities = [AreaCode::class], version = 1)
abstract class AreaDatabase : RoomDatabase() {
    abstract val countryAreaDao: CountryAreaDao
}
