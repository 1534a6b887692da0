// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic, a compiler plugin no longer served): the view accessors the plugin made for layout activity_change_new_password, under the names the callers use, each a lookup of the layout's view by its id.
package kotlinx.android.synthetic.main.activity_change_new_password

import android.app.Activity
import android.widget.EditText
import com.qmuiteam.qmui.widget.QMUITopBar
import com.syravel.chat.R
import io.common.widget.roundview.RTextView

val Activity.passwordInput: EditText
    get() = findViewById(R.id.et_password)!!

val Activity.topBar: QMUITopBar
    get() = findViewById(R.id.topBar)!!

val Activity.submitButton: RTextView
    get() = findViewById(R.id.tv_login)!!
