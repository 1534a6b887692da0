/*
 * Holds a CountUIModel that saveUiModel asks the repository to fill through loadCount. It also
 * formats counts above 1000 as thousands with one decimal and a literal K suffix.
 */
package com.syravel.chat.module.mine

import android.content.Context
import androidx.hilt.lifecycle.ViewModelInject
import app.account.UserRepository2
import com.syravel.chat.model.ui.mine.CountUIModel
import com.syravel.chat.module.base.LiveCoroutinesViewModel
import java.text.DecimalFormat

class CountViewModel @ViewModelInject constructor(
        private val repository: UserRepository2
) : LiveCoroutinesViewModel() {

    val uiModel: CountUIModel = CountUIModel()

    fun saveUiModel(context: Context) {
        repository.loadCount(uiModel)
    }

    fun formatCount(count: Int): String {
        if (count > 1000) {
            // Example: 1500 becomes 1.5 and prints "1.5K"; 1000 itself stays "1000" because the
            // test is strictly greater than.
            val df = DecimalFormat("##0.0K")
            return df.format(count.toFloat() / 1000)
        }
        return count.toString()
    }

}
