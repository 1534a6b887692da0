/*
 * Lists the kinds of seat event, each with a string label.
 */
package app.rtc

enum class SeatEventType(val label: String) {
    LOWERWHEAT("LowerWheat"), GIFT("Gift");
}
