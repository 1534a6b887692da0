/*
 * Single-field editor screen, opened through ARouter with "type" and "content" extras, for either
 * a username of up to 15 characters or a bio of up to 160. initData reads the extras and sets the
 * title, hint, length filter and counter. It then registers a TextWatcher that keeps the save
 * button's enabled state, background and the character count in step with the text. The debounced
 * save click returns the text as a "content" extra with RESULT_OK and finishes the screen, and
 * onDestroy detaches the watcher. buildPostcard builds the route that callers use to launch it
 * with the expected extras.
 */
package com.syravel.chat.module.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityEditInfoBinding
import com.syravel.chat.model.AppGlobalModel
import dagger.hilt.android.AndroidEntryPoint
import com.blankj.utilcode.util.ClickUtils
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/user/EditInformationActivity")
class EditInfoActivity : Hilt_EditInfoActivity<ActivityEditInfoBinding>(R.layout.activity_edit_info) {

    @Inject
    lateinit var appGlobalModel: AppGlobalModel

    private var title = ""
    var hint = ""
    var maxLength = 0
        private set
    var inputType = ""
    var initialContent = ""
    private var contentWatcher: TextWatcher? = null

    override fun initData(bundle: Bundle?) {
        // When an extra is absent, getStringExtra gives null, and Kotlin's toString() on null
        // yields the text "null", not an empty string.
        inputType = intent.getStringExtra("type").toString()
        initialContent = intent.getStringExtra("content").toString()
        // Any other type leaves maxLength at 0 and the title and hint empty, and a LengthFilter of
        // 0 then accepts no characters.
        if (inputType == "username") {
            maxLength = 15
            title = getString(R.string.text_username)
            hint = getString(R.string.text_edit_username_hint)
        } else if (inputType == "bio") {
            maxLength = 160
            title = getString(R.string.text_bio)
            hint = getString(R.string.text_edit_bio_hint)
        }
        mBinding.apply {

            titleBar.setTitle(title)
            etContent.hint = hint
            etContent.setText(initialContent)
            // The watcher is added only after setText, so it never sees the initial content and
            // the counter must be set here. For example, a 7-character username shows "7/15".
            tvCount.text = "${etContent.text.length}/${maxLength}"

            // Caps both typed and pasted text at maxLength.
            etContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))

            // The divider takes the accent colour while contentInput has focus and grey otherwise.
            contentInput.setOnFocusChangeListener { v, hasFocus ->
                divider.setBackgroundColor(
                        Color.parseColor(if (hasFocus) "#9A62FE" else "#E6BFBFBF"))
            }

            //监听EditText的输入动态显示字数
            etContent.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs only on edits, so this code sets nothing on the save button until the first
                // change. The if-expression both sets isEnabled and yields the background colour.
                override fun afterTextChanged(s: Editable?) {
                    /**
                     * 当EditText中无内容时，不能点击保存
                     */
                    tvSave.helper.setBackgroundColor(
                            if (s.toString().isBlank()) {
                                tvSave.isEnabled = false
                                Color.parseColor("#FFDBDBDB")
                            } else {
                                tvSave.isEnabled = true
                                ContextCompat.getColor(this@EditInfoActivity, R.color.colorPrimaryDark)
                            }
                    )

                    tvCount.text = "${etContent.text.length}/${maxLength}"
                }
            }.also { contentWatcher = it })

            // 保存按钮点击防抖（1秒）
            try {
                // applySingleDebouncing ignores repeated clicks within 1000 ms. ClickDelegate
                // casts the clicked view to RTextView.
                ClickUtils.applySingleDebouncing(tvSave, 1000L, ClickDelegate {
                    // Blank text, such as only spaces, is ignored without feedback, matching the
                    // disabled state set by the watcher.
                    if (etContent.text.isBlank()) return@ClickDelegate

                    if (etContent.text.length > maxLength) {
                        return@ClickDelegate
                    }
                    // The result uses the same "content" key as the input extra. The caller tells
                    // the fields apart by the request code it passed to navigation.
                    Intent().apply {
                        putExtra("content", etContent.text.toString())
                        setResult(Activity.RESULT_OK, this)
                    }
                    finish()
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * The returned Postcard is not yet launched; the caller must call navigation, with a
         * request code if it wants the result.
         */
        fun buildPostcard(uri: String, type: String, content: String): Postcard {
            return ARouter.getInstance().build(uri)
                    .withString("type", type)
                    .withString("content", content)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mBinding.apply {
            // contentWatcher is null only if initData never reached the registration.
            contentWatcher?.let { etContent.removeTextChangedListener(it) }
        }
    }

}
