/*
 * Every public entry point ends in applyDebouncing, which is the only member that calls the
 * utility library. A change there therefore reaches all the aliases at once. Each alias takes the
 * same view, interval and listener and passes them on unchanged.
 */
package app.util.click

import android.view.View
import com.blankj.utilcode.util.ClickUtils

/**
 * Click listeners that ignore repeat clicks on the same view within the given interval.
 * The several names are the ones the screens call; each sets one debounced listener.
 */
object ClickDebounceUtils {

    @JvmStatic
    fun applyDebouncing(view: View, interval: Long, listener: View.OnClickListener) {
        // These helpers neither check nor convert the interval, so a zero or negative value goes
        // to the library exactly as given.
        ClickUtils.applySingleDebouncing(view, interval, listener)
    }

    @JvmStatic
    fun applyDebounceClick(view: View, interval: Long, listener: View.OnClickListener) =
        applyDebouncing(view, interval, listener)

    @JvmStatic
    fun applyDebouncedClick(view: View, interval: Long, listener: View.OnClickListener) =
        applyDebouncing(view, interval, listener)

    @JvmStatic
    fun bindClick(view: View, interval: Long, listener: View.OnClickListener) =
        applyDebouncing(view, interval, listener)

    @JvmStatic
    fun setDebounceClickListener(view: View, interval: Long, listener: View.OnClickListener) =
        applyDebouncing(view, interval, listener)

    @JvmStatic
    fun setDebounceListener(view: View, interval: Long, listener: View.OnClickListener) =
        applyDebouncing(view, interval, listener)

    @JvmStatic
    fun setDebouncedClickListener(view: View, interval: Long, listener: View.OnClickListener) =
        applyDebouncing(view, interval, listener)

    @JvmStatic
    fun setOnDebounceClick(view: View, interval: Long, listener: View.OnClickListener) =
        applyDebouncing(view, interval, listener)

    @JvmStatic
    fun setOnDebounceClickListener(view: View, interval: Long, listener: View.OnClickListener) =
        applyDebouncing(view, interval, listener)

    @JvmStatic
    fun setOnDebouncedClickListener(view: View, interval: Long, listener: View.OnClickListener) =
        applyDebouncing(view, interval, listener)

    @JvmStatic
    fun throttleClick(view: View, interval: Long, listener: View.OnClickListener) =
        applyDebouncing(view, interval, listener)
}
