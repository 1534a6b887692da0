/*
 * Maps an integer relationship state to one of four singleton objects. The constructor value is
 * not stored, so conversion from a number goes through getConversationShipByValue.
 */
package com.syravel.chat.model.bean

sealed class ConversationShip private constructor(value: Int) {

    object noShip : ConversationShip(-1)
    object singleShip : ConversationShip(0)
    object completeShip : ConversationShip(1)
    object refuseShip : ConversationShip(2)

    companion object {
        /**
         * null and any number outside 0 to 2, such as 3 or -1, return noShip.
         */
        fun getConversationShipByValue(value: Int?): ConversationShip {
            return when (value) {
                null -> noShip
                0 -> singleShip
                1 -> completeShip
                2 -> refuseShip
                else -> noShip
            }
        }

    }
}
