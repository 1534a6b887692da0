/*
 * Two fixed dialog outcome codes: Dismiss carries -1, Confirm carries 1.
 */
package app.ui.dialog

sealed class ActionCode(val action: Int) {
    object Dismiss : ActionCode(-1)
    object Confirm : ActionCode(1)
}
