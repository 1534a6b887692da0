/*
 * Base activity that fixes the onCreate order: inflate the layout, lock portrait, apply the
 * keyboard fix and status bar style, pass the launch intent to handleIntent, then initView and
 * initData. Subclasses change behaviour through the open hooks. release() runs once per instance:
 * in onPause when the activity is finishing, otherwise in onDestroy. finishWithResult returns a
 * Bundle through LiveEventBus under the request code carried in the intent.
 */
package io.common.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.coroutine.logMessage
import app.dialog.TipDialogManager as LoadingDialogManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.KeyboardUtils
import io.common.utils.StatusBarHelper
import kotlin.jvm.JvmField

abstract class BaseActivity(private val layoutId: Int) : AppCompatActivity() {

    val mActivity by lazy { this }

    @JvmField
    protected val mTag = this::class.java.simpleName

    /**
     * Set when onPause already ran release(), so onDestroy skips a second call.
     */
    private var mReleased = false

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any other setup so the hooks below can find views; binding subclasses
        // override it.
        inflateLayout()
        if (isPortraitLocked()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        KeyboardUtils.fixAndroidBug5497(this)

        //设置沉浸式状态栏。
        StatusBarHelper.translucent(this)
        if (isLightStatusBar()) {
            StatusBarHelper.setLightMode(this)
        } else {
            StatusBarHelper.setDarkMode(this)
        }
        // handleIntent sees the intent before initView and initData run.
        intent?.let { handleIntent(it) }
        initView()
        initData(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, so a loading dialog shown through the manager is closed along
        // with the activity.
        LoadingDialogManager.dismissTipDialog()
        if (!mReleased) {
            logMessage("$mTag onRelease")
            release()
        }
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onPause() {
        super.onPause()
        // Only a finishing activity releases here; a pause for any other reason leaves release()
        // to onDestroy.
        if (isFinishing) {
            mReleased = true
            logMessage("$mTag onRelease")
            release()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    open fun inflateLayout() {
        // A layoutId of 0 sets no content view, leaving that to the subclass.
        if (layoutId != 0) {
            setContentView(layoutId)
        }
    }

    protected open fun isPortraitLocked(): Boolean {
        return true
    }

    protected open fun isLightStatusBar(): Boolean {
        return true
    }

    protected open fun initView() {}

    protected abstract fun initData(savedInstanceState: Bundle?)

    open fun handleIntent(intent: Intent) {}

    open fun release() {}

    fun back(v: View) {
        onBackPressed()
    }

    fun finishWithResult(result: Bundle) {
        // A missing or blank activityRequestCode extra skips the post and just finishes; otherwise
        // observers of that key, such as ActivityResultObserver, receive the Bundle.
        intent?.getStringExtra("activityRequestCode")?.takeIf { it.isNotBlank() }?.let {
            LiveEventBus.get<Bundle>(it).post(result)
        }
        super.finish()
    }

}
