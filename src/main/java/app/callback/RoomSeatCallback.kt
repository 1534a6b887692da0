/*
 * Callback for seat changes, microphone state and incoming messages.
 */
package app.callback

interface RoomSeatCallback {
    fun onSeatChanged(seatId: Int, userId: Int, status: Int)

    fun onMicStateChanged(state: Int)

    fun onMessageReceived(userId: Int, message: String)
}
