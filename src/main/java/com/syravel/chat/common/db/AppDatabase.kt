/*
 * Declares the main Room database over the user, relation, call and daily-task tables, and hands
 * out one shared instance that is built on first use. Callers reach each table through getDatabase
 * and then the matching DAO property.
 */
package com.syravel.chat.common.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.db.converter.LocationConverter
import app.db.converter.ShipConverter
import com.syravel.chat.App
import com.syravel.chat.common.db.dao.CallInfoDao
import com.syravel.chat.common.db.dao.DayTaskDao
import com.syravel.chat.common.db.dao.RelationDao
import com.syravel.chat.common.db.dao.UserDao
import com.syravel.chat.common.db.model.CallInfo
import com.syravel.chat.common.db.model.DayTask
import com.syravel.chat.common.db.model.Relation
import com.syravel.chat.common.db.model.UserInfo

@Database(
    entities = [UserInfo::class, Relation::class, CallInfo::class, DayTask::class],
    version = 7
)
@TypeConverters(LocationConverter::class, ShipConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract val userDao: UserDao

    abstract val relationDao: RelationDao

    abstract val callInfoDao: CallInfoDao

    abstract val dayTaskDao: DayTaskDao

    companion object {

        private val databaseName = "fizz.db"

        @Volatile
        private var instance: AppDatabase? = null


        /**
         * Main-thread queries are allowed here. Because of the destructive fallback, raising the
         * version without a migration drops and recreates every table, so stored rows are lost.
         */
        fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context, AppDatabase::class.java, databaseName
            ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
        }


        fun getDatabase(): AppDatabase {
            // The volatile field is read once without the lock and again inside it, so two threads
            // racing on first use build only one database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(App.instance()).also { instance = it }
            }
        }
    }
}
