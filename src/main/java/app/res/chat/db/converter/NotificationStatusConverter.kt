/*
 * Room type converters between a Rong conversation notification status and its nullable int
 * column.
 */
package app.res.chat.db.converter

import androidx.room.TypeConverter
import io.rong.imlib.model.Conversation.ConversationNotificationStatus

class NotificationStatusConverter {
    /** Stored as the status number; null stays null. */
    @TypeConverter
    fun statusToInt(value: ConversationNotificationStatus?): Int? = value?.value

    /**
     * Reading scans values() for the matching number, and an unknown number reads back as null,
     * the same as a null column.
     */
    @TypeConverter
    fun intToStatus(value: Int?): ConversationNotificationStatus? =
        value?.let { v -> ConversationNotificationStatus.values().firstOrNull { it.value == v } }
}
