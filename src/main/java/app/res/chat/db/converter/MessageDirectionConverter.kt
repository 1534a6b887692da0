/*
 * Room type converters between a Rong message direction and the int stored in its column.
 */
package app.res.chat.db.converter

import androidx.room.TypeConverter
import io.rong.imlib.model.Message.MessageDirection

class MessageDirectionConverter {
    /** Stored as the direction number: send 1, receive 2. */
    @TypeConverter
    fun directionToInt(value: MessageDirection): Int = value.value

    /**
     * Only the receive number maps to RECEIVE; every other number, unknown ones included, reads
     * back as SEND.
     */
    @TypeConverter
    fun intToDirection(value: Int): MessageDirection =
        if (value == MessageDirection.RECEIVE.value) MessageDirection.RECEIVE else MessageDirection.SEND
}
