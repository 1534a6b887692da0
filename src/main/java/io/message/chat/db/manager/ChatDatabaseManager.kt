/*
 * Room database over the Conversation and Message tables at schema version 4. Its type converters
 * let the enum and message-content fields be stored as columns. The companion holds the default
 * database file path and a concurrent map of instances keyed by string. It also holds three
 * migrations that each raise an older file by one version, so a version 1 file reaches 4 by
 * running 1→2, 2→3 and 3→4 in that order.
 */
package io.message.chat.db.manager

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.res.chat.db.converter.ConversationTypeConverter
import app.res.chat.db.converter.MessageContentConverter
import app.res.chat.db.converter.MessageDirectionConverter
import app.res.chat.db.converter.NotificationStatusConverter
import app.res.chat.db.converter.SentStatusConverter
import app.core.AppHolder
import io.message.chat.db.model.Conversation
import io.message.chat.db.model.Message
import java.util.concurrent.ConcurrentHashMap

@Database(entities = [Conversation::class, Message::class], version = 4)
@TypeConverters(ConversationTypeConverter::class, NotificationStatusConverter::class, MessageContentConverter::class,
  SentStatusConverter::class, MessageDirectionConverter::class)
abstract class ChatDatabaseManager : RoomDatabase() {

  companion object {
    // Absolute path of the default chat database file
    private val dbPath: String = AppHolder.app.getDatabasePath("imchat").absolutePath

    private val dbNameMaps = ConcurrentHashMap<String, ChatDatabaseManager?>()

    /**
     * Each migration only adds nullable TEXT columns to Conversation, so existing rows read back
     * null for them. The column names must match the Conversation properties, or Room's schema
     * check after migrating fails.
     */
    class MigrationsImpl1To2 : Migration(1, 2) {
      override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Conversation ADD COLUMN playerType TEXT")
      }
    }

    class MigrationsImpl2To3 : Migration(2, 3) {
      override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Conversation ADD COLUMN vip TEXT")
      }
    }

    class MigrationsImpl3To4 : Migration(3, 4) {
      override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Conversation ADD COLUMN country TEXT")
        database.execSQL("ALTER TABLE Conversation ADD COLUMN countryCode TEXT")
      }
    }
  }

}
