/*
 * Holds observable strings for one coin package, where the bonus and discount setters reformat raw
 * input into display text before notifying bound views.
 */
package com.syravel.chat.model.ui.mine

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class GoldCoinUIModel : BaseObservable() {
    @get:Bindable
    var num: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(66)
        }

    @get:Bindable
    var money: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(61)
        }

    /**
     * This is a plain field, so changes to it are not announced to bound views.
     */
    var payDesc: String = ""

    @get:Bindable
    var coinGive: String = ""
        set(value) {
            // Empty input or "0" is stored as empty so no bonus shows, and "50" is stored as
            // "+50".
            field = if (!TextUtils.isEmpty(value) && !TextUtils.equals(value, "0")) {
                String.format("+%s", value)
            } else {
                ""
            }
            notifyPropertyChanged(15)
        }

    @get:Bindable
    var discount: String = ""
        set(value) {
            // "-2" clears the label and "-1" shows BASIC, and any other value becomes a
            // percentage, so "20" gives "20% OFF".
            field = if (TextUtils.equals(value, "-2")) {
                ""
            } else if (TextUtils.equals(value, "-1")) {
                "BASIC"
            } else {
                "$value% OFF"
            }
            notifyPropertyChanged(27)
        }
}
