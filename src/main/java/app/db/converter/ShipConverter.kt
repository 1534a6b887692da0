/*
 * Room type converters that store a ConversationShip as a text code from "-1" to "2".
 */
package app.db.converter

import androidx.room.TypeConverter
import com.syravel.chat.model.bean.ConversationShip

class ShipConverter {
    @TypeConverter
    fun shipToString(value: ConversationShip): String = when (value) {
        ConversationShip.noShip -> "-1"
        ConversationShip.singleShip -> "0"
        ConversationShip.completeShip -> "1"
        ConversationShip.refuseShip -> "2"
    }

    @TypeConverter
    fun stringToShip(value: String?): ConversationShip =
        if (value.isNullOrBlank())
            ConversationShip.noShip
        else ConversationShip.getConversationShipByValue(value.toInt())
}
