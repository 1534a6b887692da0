package app.res.chat.db.converter

import androidx.room.TypeConverter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

class MessageContentConverter {
    /**
     * Stored as JSON holding the content's object name and its own encoded JSON, so it reads back
     * as the registered content type. Null stays null.
     */
    @TypeConverter
    fun contentToString(value: MessageContent?): String? {
        value ?: return null
        return JSONObject()
            .put("objectName", MessageContent.objectNameOf(value.javaClass))
            .put("content", String(value.encode(), Charsets.UTF_8))
            .toString()
    }

    /** A type no longer registered, or text that does not parse, reads back as null. */
    @TypeConverter
    fun stringToContent(value: String?): MessageContent? {
        if (value.isNullOrBlank()) return null
        return try {
            val json = JSONObject(value)
            RongIMClient.decode(json.optString("objectName"), json.optString("content").toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            null
        }
    }
}
