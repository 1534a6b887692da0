/*
 * Shows a web page whose URL comes from the intent, in a WebView with its own title bar and
 * progress bar. When the target's scheme and host match one of the app's configured servers, the
 * load carries the signed-in user's token and id plus signing values as extra HTTP headers. The
 * Chrome and WebView clients turn page events into Messages for ProgressHandler on the main
 * looper, which animates the bar and later hides it; its progress field is read back by the
 * clients to decide whether to send a new step. Links that are not http or https are handed to
 * other apps through intents instead of being loaded. onDestroy tears down the WebView and drops
 * queued progress messages.
 */
package com.syravel.chat.module.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.AppUtils
import app.config.ServerConfig
import app.coroutine.hideView
import app.user.UserManager
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.utils.NativeUtils
import com.syravel.chat.databinding.ActivityWebV2Binding
import io.common.base.BaseBindingAdaptActivity
import java.net.URISyntaxException
import java.util.Locale

class WebActivity : BaseBindingAdaptActivity<ActivityWebV2Binding>(R.layout.activity_web_v2) {
    /**
     * Message codes that ProgressHandler switches on: 0 animates the bar toward arg1 over arg2 ms,
     * 1 resets and hides it.
     */
    var progressWhat = 0
    private val hideProgressWhat = 1
    /**
     * Title from the intent; while it is null or empty, the page's own title fills the title bar
     * instead.
     */
    private var pageTitle: String? = ""

    private val handler by lazy { ProgressHandler() }

    inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Only forward steps are sent, each animated over 100 ms: after onPageStarted set 30,
            // a report of 10 is ignored and a report of 60 moves the bar from its current value to
            // 60.
            if (newProgress > handler.progress) {
                sendProgressMessage(progressWhat, newProgress, 100)
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (pageTitle.isNullOrEmpty()) {
                mBinding.titleView.setTitle(title)
            }
        }

        /**
         * Full-screen custom views such as video are dismissed at once through the callback.
         */
        override fun onShowCustomView(view: View, x5CustomViewCallback: CustomViewCallback) {
            x5CustomViewCallback.onCustomViewHidden()
        }

        override fun onHideCustomView() {
        }
    }

    private var client = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // Hiding is sent directly, not after the 500 ms delay used when an animation ends at
            // 100.
            sendProgressMessage(hideProgressWhat, 100, 0)
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // A progress of 0 means no step is in flight, so the bar starts at 30 over 500 ms
            // before the page reports real progress.
            if (handler.progress == 0) {
                sendProgressMessage(progressWhat, 30, 500)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // Schemes other than http and https go to handleUrlScheme and return true so the
            // WebView does not load them; an exception while checking falls through to loading in
            // the WebView.
            if (url == null) return false

            try {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    handleUrlScheme(url)
                    return true
                }
            } catch (e: Exception) {
            }
            view.loadUrl(url)
            return false
        }

        private fun handleUrlScheme(url: String): Boolean {
            if (TextUtils.isEmpty(url)) return false
            try {
                // Handle Intent-based URLs
                if (url.startsWith("intent://")) {
                    try {
                        // The intent is parsed from the URI, BROWSABLE is added and component and
                        // selector are cleared, so it resolves only by action, data and categories
                        // to activities that accept browser links.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null

                        // Check if the activity can handle the intent
                        val activityList = packageManager.queryIntentActivities(intent, 0)
                        // With no matching activity nothing is launched, yet true is still
                        // returned, so the WebView never tries the intent URL itself.
                        if (activityList.isNotEmpty()) {
                            startActivityIfNeeded(intent, -1)
                        }
                        return true
                    } catch (ex: URISyntaxException) {
                        // On a parse failure the URL drops into the generic branch below, because
                        // it does not start with http.
                        ex.printStackTrace()
                    }
                }

                // Handle custom URL schemes (non-http/https)
                if (!url.startsWith("http")) {
                    try {
                        // A plain ACTION_VIEW on the URI in a new task; a launch failure is only
                        // printed and the link still counts as handled.
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }

    /**
     * Headers sent with loads of the app's own servers. token and uid are added only with a
     * signed-in user, and a null token becomes an empty string. sign comes from
     * NativeUtils.getSignTemp applied to the same ts value, upper-cased with the default locale.
     */
    fun buildRequestParams(): HashMap<String, String> {
        val requestParams = HashMap<String, String>()
        val user = UserManager.getCurrentUser()
        user?.let {
            requestParams.put("token", it.token ?: "")
            requestParams.put("uid", user.id.toString())
        }
        val timestamp = System.currentTimeMillis().toString()
        requestParams["ts"] = timestamp
        requestParams["platform"] = "android"
        requestParams["version"] = AppUtils.getVersionName(App.instance)
        requestParams["pkName"] = App.instance.packageName
        requestParams["sign"] = NativeUtils.getSignTemp(timestamp).uppercase(Locale.getDefault())

        val request = StringBuffer()
        with(requestParams) {
            for (entity in entries) {
                request.append(entity.key).append("=").append(entity.value).append("&")
            }
        }
        if (request.isNotEmpty()) {
            request.deleteCharAt(request.length - 1)
        }

        return requestParams
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        var url = intent.getStringExtra("url")
        val webSettings: WebSettings = mBinding.webView.settings
        webSettings.setSupportZoom(true)
        webSettings.loadWithOverviewMode = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.loadsImagesAutomatically = true
        // Pages are always fetched from the network, never from the HTTP cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        configureStorageSettings(webSettings)
        configureWindowSettings(webSettings)

        mBinding.webView.webChromeClient = ChromeClient()
        mBinding.webView.webViewClient = client

        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://$url"
        }
        // Without a url extra there is nothing to show, so the activity closes.
        if (url == null) {
            finish()
            return
        }

        // The user's token and id go only to the app's own servers, on the scheme they are set up with.
        val target = Uri.parse(url)
        // Only scheme and host are compared, not port or path: an http URL on the host of an https
        // server gets an empty header map.
        val ownServer = listOf(ServerConfig.apiBaseUrl, ServerConfig.buildAboutUrl("")).map(Uri::parse)
            .any { it.scheme == target.scheme && it.host == target.host }
        mBinding.webView.loadUrl(url, if (ownServer) buildRequestParams() else HashMap())

    }

    fun configureWindowSettings(webSettings: WebSettings) {
        // Links that JavaScript opens in new windows are not given separate windows.
        webSettings.setSupportMultipleWindows(false)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
    }

    /**
     * 配置web的存储
     */
    private fun configureStorageSettings(webSettings: WebSettings) {
        // 数据库存储api开启
        val dir = applicationContext.cacheDir.absolutePath
        // DOM storage, the database API and the application cache are switched on, with the cache
        // kept in the app's cache directory.
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setAppCachePath(dir)
    }

    /**
     * Target progress goes in arg1 and duration in ms in arg2. The handler runs on the main
     * looper, so the bar is always changed on the main thread, whatever thread calls this.
     */
    fun sendProgressMessage(what: Int, progress: Int, duration: Int) {
        val message = Message()
        message.what = what
        message.arg1 = progress
        message.arg2 = duration
        handler.sendMessage(message)
    }

    inner class ProgressHandler : Handler(Looper.getMainLooper()) {

        /**
         * Last target and duration sent; both 0 mean the bar is idle or hidden.
         */
        var progress = 0
        var duration = 0
        private var progressAnimator: ObjectAnimator? = null

        override fun handleMessage(msg: Message) {
            if (msg.what == progressWhat) {
                progress = msg.arg1
                duration = msg.arg2
                mBinding.progressBar.visibility = View.VISIBLE
                // A running animation is cancelled first. ofInt with a single value then animates
                // from the bar's current progress, so steps chain without jumping back.
                if (progressAnimator?.isRunning == true) {
                    progressAnimator?.cancel()
                }
                progressAnimator = ObjectAnimator.ofInt(mBinding.progressBar, "progress", progress)
                progressAnimator?.duration = duration.toLong()
                progressAnimator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Android also calls onAnimationEnd after cancel, so any animation that
                        // leaves the bar at 100 queues the hide 500 ms later.
                        if (mBinding.progressBar.progress == 100) {
                            sendEmptyMessageDelayed(hideProgressWhat, 500)
                        }
                    }
                })
                progressAnimator?.start()
            } else if (msg.what == hideProgressWhat) {
                // Resetting progress to 0 lets onPageStarted send the opening 30 step for the next
                // page.
                progress = 0
                duration = 0
                mBinding.progressBar.progress = 0
                mBinding.progressBar.visibility = View.GONE
                if (progressAnimator?.isRunning == true) {
                    progressAnimator?.cancel()
                }
                // The old animator is replaced by a listener-free, zero-length one that is never
                // started.
                progressAnimator = ObjectAnimator.ofInt(mBinding.progressBar, "progress", 0)
                progressAnimator?.duration = 0
                progressAnimator?.removeAllListeners()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        pageTitle = intent.getStringExtra("title")
        // The value "hide" hides the title bar, and because pageTitle is then not empty, page
        // titles never replace it.
        if (TextUtils.equals(pageTitle, "hide")) {
            mBinding.titleView.hideView()
        } else {
            mBinding.titleView.setTitle(pageTitle)
        }
        initWebView()
    }

    override fun onDestroy() {
        // Teardown order: detach from the parent, blank and stop the page, drop the Chrome client,
        // and remove queued progress messages so none touch the views, then destroy the WebView
        // before super.
        val obj = mBinding.webView
        obj.clearHistory()
        obj.removeAllViews()
        (obj.parent as ViewGroup).removeView(obj)
        obj.loadUrl("about:blank")
        obj.stopLoading()
        obj.webChromeClient = null
        handler.removeCallbacksAndMessages(null)
        obj.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back steps through the page history first, and only leaves with RESULT_OK when there is
        // no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
            return true
        }
        this.setResult(Activity.RESULT_OK)
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The WebView is paused and resumed together with the activity.
        mBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
    }

}
