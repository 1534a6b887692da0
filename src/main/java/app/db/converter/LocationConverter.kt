/*
 * Room type converters that store a Location as JSON text and parse it back.
 */
package app.db.converter

import androidx.room.TypeConverter
import app.coroutine.fromJson
import app.coroutine.toJsonOrEmpty
import com.syravel.chat.common.db.model.Location

class LocationConverter {

    @TypeConverter
    fun locationToString(location: Location?): String? {
        return toJsonOrEmpty(location)
    }

    @TypeConverter
    fun stringToLocation(location: String?): Location? {
        // A null column reads back as a null Location; any other text is parsed as JSON.
        val r = if (location != null) {
            fromJson(location, Location::class.java)
        } else {
            null
        }
        return r

    }

}
