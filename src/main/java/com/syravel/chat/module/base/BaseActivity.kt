/*
 * Base for activities: applies the ImmersionBar status and navigation bar setup at creation and
 * provides a standard top bar with a back button. initImmersionBar reads the open hook methods, so
 * subclasses change bar color, icon shade, bar hiding and window fitting by overriding those hooks
 * rather than the setup itself. The keyboard listener registered there keeps keyboardShowing
 * current, and the top bar's back button uses that flag to hide the keyboard before going back.
 */
package com.syravel.chat.module.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.syravel.chat.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OnKeyboardListener
import com.qmuiteam.qmui.widget.QMUITopBar

/**
 * @Description: Base activity
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Updated only by the ImmersionBar keyboard listener, and false until the first keyboard
     * change is reported.
     */
    var keyboardShowing: Boolean = false

    open fun initStatusBarColor(@ColorRes statusBarColor: Int = R.color.statusBar_color): Int {
        return statusBarColor
    }

    open fun isNavigationBarDarkFont(): Boolean {
        return true
    }

    open fun isStatusBarDarkFont(): Boolean {
        return true
    }

    open fun shouldFitSystemWindows(): Boolean {
        return true
    }

    open fun getStatusBarFlag(): BarHide {
        return BarHide.FLAG_SHOW_BAR
    }

    open fun initImmersionBar() {
        with(ImmersionBar.with(this)) {
            setOnKeyboardListener(object : OnKeyboardListener {
                override fun onKeyboardChange(visible: Boolean, height: Int) {
                    keyboardShowing = visible
                }
            })
            hideBar(getStatusBarFlag())
            statusBarColor(initStatusBarColor())
            fitsSystemWindows(shouldFitSystemWindows())
            statusBarDarkFont(isStatusBarDarkFont())
            navigationBarDarkIcon(isNavigationBarDarkFont())
            init()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs inside this class's onCreate, so subclass hook overrides execute before the
        // subclass's own onCreate code that follows super, and they must not rely on fields set
        // there.
        initImmersionBar()
    }

    fun initTitle(
        topBar: QMUITopBar? = null,
        title: String = ""
    ) {
        // Without a top bar the call does nothing.
        topBar ?: return

        topBar.apply {
            visibility = View.VISIBLE

            // Title color and centering are applied only when setTitle returns a view.
            setTitle(title)?.apply {
                topBar.setTitleGravity(Gravity.CENTER)

                topBar.setBackgroundColor(
                    ContextCompat.getColor(this@BaseActivity, R.color.topbar_background_color)
                )

                setTextColor(
                    ContextCompat.getColor(this@BaseActivity, R.color.topbar_title_color)
                )
            }

            addLeftImageButton(R.drawable.ic_back, R.id.topbar_left_back_button).apply {
                setOnClickListener {
                    if (keyboardShowing) {
                        hideKeyboard()
                    }
                    onBackPressed()
                }
            }
        }
    }

    fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(currentFocus?.windowToken, 2)
    }
}
