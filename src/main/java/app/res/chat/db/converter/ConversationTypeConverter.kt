/*
 * Room type converters that store a Rong ConversationType as its int value and rebuild it with
 * ConversationType.setValue on read.
 */
package app.res.chat.db.converter

import androidx.room.TypeConverter
import io.rong.imlib.model.Conversation.ConversationType

class ConversationTypeConverter {
    /** Stored as the type's number (private 1, system 6, ...). */
    @TypeConverter
    fun typeToInt(value: ConversationType): Int = value.value

    @TypeConverter
    fun intToType(value: Int): ConversationType = ConversationType.setValue(value)
}
