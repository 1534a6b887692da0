/*
 * Calling fail always throws a NullPointerException; the class holds no state.
 */
package app.ui.dialog

class PlaceholderHelper {

    fun fail() {
        throw NullPointerException()
    }
}
