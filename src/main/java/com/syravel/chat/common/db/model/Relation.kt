/*
 * Room entity keyed by target id that stores a message id, a ConversationShip, a user id and a
 * server-notify flag.
 */
package com.syravel.chat.common.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.syravel.chat.model.bean.ConversationShip

@Entity(tableName = "Relation")
class Relation {

    @PrimaryKey
    var targetId = ""

    var rongMessageId = ""

    /**
     * Nullable, though it defaults to noShip.
     */
    var ship: ConversationShip? = ConversationShip.noShip

    var userId = ""

    var notifyToServer = false

}
