/*
 * Creates an AutoClearedValue tied to the receiving fragment, holding a nullable T.
 */
package app.ui

import androidx.fragment.app.Fragment
import com.syravel.chat.module.base.AutoClearedValue

fun <T : Any> Fragment.autoClearedValue(): AutoClearedValue<T?> {
    return AutoClearedValue(this)
}
