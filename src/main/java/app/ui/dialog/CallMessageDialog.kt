/*
 * Builds and shows a full-width message input dialog pinned to the bottom of the screen, with a
 * send button, an optional translate checkbox and an emoji panel. show inflates the layout, wires
 * every listener, shows the dialog unless the activity is finishing, then asks for the keyboard to
 * be hidden. The emoji container's tag acts as shared state: "show" records that the panel is
 * wanted, so the emoji button, the keyboard listener and the send or dismiss paths set or clear
 * it. DismissListener clears that tag and hides the keyboard, reaching the content view only
 * through a weak reference.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.KeyboardUtils
import app.coroutine.hideView
import app.coroutine.showView
import app.core.ViewIds
import com.blankj.utilcode.util.ScreenUtils
import app.util.click.ClickDebounceUtils
import com.syravel.chat.R
import io.common.widget.roundview.RCheckBox
import io.rong.imkit.emoticon.AndroidEmoji
import io.rong.imkit.emoticon.EmojiTab
import io.rong.imkit.emoticon.IEmojiItemClickListener
import java.lang.ref.WeakReference

class CallMessageDialog {

    companion object {

        /**
         * Passes only the new checked state to the caller's callback; the button view is ignored.
         */
        private fun onTranslateChecked(
            block: (Boolean) -> Unit,
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            block(isChecked)
        }

        /**
         * Hides the panel but leaves its tag alone, so if the tag is "show", onKeyboardChanged
         * brings the panel back once the keyboard closes.
         */
        private fun onTextClicked(
            view: View,
            textView: View?
        ) {
            view.findViewById<FrameLayout>(ViewIds.emotionContainer).hideView()
        }

        /**
         * Always passes show = false, so this only asks KeyboardUtils to hide the keyboard for the
         * given field.
         */
        private fun toggleKeyboard(textView: EditText?) {
            KeyboardUtils.setKeyboardVisible(
                textView = textView,
                show = false
            )
        }

        /**
         * While the keyboard is active the panel is hidden. When the keyboard closes, the panel
         * returns only if the tag still reads "show", for example after the emoji button set it
         * while the keyboard was open. height is unused, and the method always returns false.
         */
        private fun onKeyboardChanged(
            view: View,
            isActive: Boolean,
            height: Int
        ): Boolean {
            when (isActive) {
                true -> view.findViewById<FrameLayout>(ViewIds.emotionContainer).hideView()
                false -> {
                    if (view.findViewById<FrameLayout>(ViewIds.emotionContainer)!!.tag == "show") {
                        view.findViewById<FrameLayout>(ViewIds.emotionContainer).showView()
                    }
                }
            }
            return false
        }

        fun show(
            activity: Activity,
            translateChecked: Boolean,
            showTranslate: Boolean,
            translateBlock: (Boolean) -> Unit,
            sendBlock: (String) -> Unit
        ) {
            val inflater = LayoutInflater.from(activity)
            val contentView = inflater.inflate(
                R.layout.layout_call_message,
                null
            )
            val customDialog = Dialog(activity, R.style.TranslucentDialog)
            val inputText = contentView.findViewById<EditText>(
                ViewIds.inputText
            )!!
            val sendButton = contentView.findViewById<ImageView>(
                ViewIds.sendButton
            )!!
            val translateButton = contentView.findViewById<RCheckBox>(
                ViewIds.translateCheck
            )!!
            // This runs before the change listener is attached, so setting the initial state does
            // not call translateBlock.
            translateButton.isChecked = translateChecked
            try {
                // Clicks are debounced at 1000 ms. Empty or whitespace-only input does nothing and
                // leaves the dialog open.
                ClickDebounceUtils.applyDebouncing(sendButton, 1000L) {
                    if (inputText.text.isNullOrBlank()) {
                        return@applyDebouncing
                    }
                    // The tag is cleared before dismissing, so a later keyboard-closed event
                    // cannot reshow the panel.
                    contentView.findViewById<FrameLayout>(ViewIds.emotionContainer)!!.tag = null
                    // The dialog is dismissed first, then the caller receives the text as it
                    // stands in the field.
                    customDialog.dismiss()
                    sendBlock.invoke(inputText.text.toString())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The checkbox state itself is not stored here; the caller learns of every change
            // through translateBlock.
            translateButton.setOnCheckedChangeListener { buttonView, isChecked ->
                onTranslateChecked(
                    block = translateBlock,
                    buttonView = buttonView,
                    isChecked = isChecked
                )
            }
            inputText.setOnClickListener {
                onTextClicked(contentView, it)
            }
            // showTranslate only controls visibility; the checked state set above applies either
            // way.
            if (showTranslate) {
                translateButton.showView()
            } else {
                translateButton.hideView()
            }
            val emojiButton = contentView.findViewById<ImageView>(
                ViewIds.emojiButton
            )!!
            try {
                ClickDebounceUtils.applyDebouncing(emojiButton, 1000L) {
                    contentView.findViewById<FrameLayout>(ViewIds.emotionContainer)!!.apply {
                        // This toggles the panel. If it is visible, it is hidden and the tag is
                        // cleared. Otherwise the tag is set to "show", but the panel appears at
                        // once only when the keyboard is hidden. With the keyboard up, the
                        // hideKeyboard call below closes it, and onKeyboardChanged then shows the
                        // panel.
                        when (visibility) {
                            View.VISIBLE -> {
                                hideView()
                                tag = null
                            }

                            else -> {
                                tag = "show"
                                when (KeyboardUtils.isKeyboardVisible(activity)) {
                                    true -> Unit
                                    false -> {
                                        showView()
                                    }
                                }
                            }
                        }
                    }
                    // Runs in both branches, so opening or closing the panel always asks for the
                    // keyboard to be hidden.
                    KeyboardUtils.hideKeyboard(contentView)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            val emotionTab = EmojiTab()
            emotionTab.setOnItemClickListener(object : IEmojiItemClickListener {
                override fun onEmojiClick(emojiString: String?) {
                    // The emoji is inserted at selectionStart. When text is selected, the
                    // selection is kept and the emoji goes before it.
                    val replaceable = AndroidEmoji.ensure(emojiString)
                    val startIndex = inputText.selectionStart
                    val editable = inputText.text
                    editable.insert(startIndex, replaceable)
                }

                override fun onDeleteClick() {
                    // Only a single DEL key-down event is dispatched, which the field handles like
                    // one backspace press.
                    val deleteEvent = KeyEvent(
                        KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL
                    )
                    inputText.dispatchKeyEvent(deleteEvent)
                }
            })
            // The emoji pager fills the container's width and sizes its height to its content.
            contentView.findViewById<FrameLayout>(ViewIds.emotionContainer)!!
                .addView(
                    emotionTab.obtainTabPager(activity),
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            customDialog.setContentView(contentView)
            val window = customDialog.window
            // The dialog has no window animation, and its width is set to the full screen width
            // before it is shown.
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(0)
            val layoutParams: WindowManager.LayoutParams? = window?.attributes
            layoutParams?.width = ScreenUtils.getScreenWidth()
            window?.attributes = layoutParams
            // The dialog is not shown for a finishing or destroyed activity, yet the listeners
            // below are still registered.
            when (activity.isFinishing || activity.isDestroyed) {
                true -> Unit
                false -> {
                    customDialog.show()
                }
            }
            customDialog.setOnDismissListener(
                DismissListener(contentView)
            )
            // The keyboard request is posted so it runs after the content view has been attached
            // by show.
            contentView.post { toggleKeyboard(textView = inputText) }
            // A keyboard listener is registered on the activity on every call, and each one
            // captures this dialog's content view.
            KeyboardUtils.setOnKeyboardChangeListener(activity) { isActive, height ->
                onKeyboardChanged(contentView, isActive, height)
            }
        }
    }

    class DismissListener(view: View) : DialogInterface.OnDismissListener {

        /**
         * A weak reference keeps this listener from holding the content view alive after the
         * dialog is gone.
         */
        private val viewRef = WeakReference(view)

        override fun onDismiss(dialog: DialogInterface?) {
            viewRef.get()?.let {
                it.findViewById<FrameLayout>(ViewIds.emotionContainer)?.tag = null
                KeyboardUtils.hideKeyboard(it)
            }
        }
    }
}
