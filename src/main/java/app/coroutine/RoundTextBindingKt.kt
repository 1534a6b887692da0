/*
 * Data-binding adapters for RTextView: one passes a background color to the view's helper, the
 * other maps an XML boolean onto isSelected.
 */
package app.coroutine

import androidx.databinding.BindingAdapter
import io.common.widget.roundview.RTextView

object RoundTextBinding {

    @BindingAdapter(value = ["app:background_normal"])
    @JvmStatic
    fun setBackgroundNormal(helper: RTextView, colorStr: Int) {
        helper.helper.setBackgroundNormal(colorStr)
    }

    @BindingAdapter(value = ["app:state_selected"])
    @JvmStatic
    fun setStateSelected(helper: RTextView, selected: Boolean) {
        helper.isSelected = selected
    }
}
