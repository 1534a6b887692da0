package app.res.chat.db.converter

import androidx.room.TypeConverter
import io.rong.imlib.model.Message.SentStatus

class SentStatusConverter {
    /** Stored as the status number; null stays null. */
    @TypeConverter
    fun statusToInt(value: SentStatus?): Int? = value?.value

    @TypeConverter
    fun intToStatus(value: Int?): SentStatus? = value?.let { SentStatus.setValue(it) }
}
