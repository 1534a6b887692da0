/*
 * Entry points for showing images, opening web pages and starting call screens. The image methods
 * build a CustomImageViewerPopup from the view's context and show it. The web methods use
 * WebActivity or a Custom Tab, with fallbacks. The call methods store caller friendship data in
 * UserInfoRepository and then start the call activity with a bundle of call settings.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import app.common.AppLogger
import app.core.AppHolder
import app.ui.browser.CustomTabsHelper
import app.ui.browser.ExternalBrowserFallback
import app.ui.browser.WebFallback
import app.user.repo.UserDataRepository as UserInfoRepository
import com.syravel.chat.R
import com.syravel.chat.model.bean.CallRole
import com.syravel.chat.model.bean.Caller
import com.syravel.chat.module.base.WebActivity
import com.syravel.chat.module.call.VideoActivity
import com.syravel.chat.module.call.VoiceActivity
import com.syravel.chat.ui.view.CustomImageViewerPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.blankj.utilcode.util.ActivityUtils
import io.common.ext.startClazzActivity
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

object Navigator {

    /**
     * Shows one image with the source view at index 0. If view is null, context is null and
     * nothing is shown.
     */
    fun showImage(image: String, view: ImageView?, listener: OnSrcViewUpdateListener?) {
        var context = view?.context
        // A FragmentContextWrapper context is swapped for its base context before the popup is built.
        if (context is FragmentContextWrapper) {
            context = (context as FragmentContextWrapper).getBaseContext()
        }
        context?.let {
            val popup = CustomImageViewerPopup(it).apply {
                this.setImageUrls(listOf(image))
                // singleImage is set only here; showImages leaves it unset for lists.
                this.singleImage = true
                this.setSrcView(view, 0)
                this.setXPopupImageLoader(CustomImageViewerPopup.ImageLoader())
                this.isShowIndicator(false)
                this.isShowPlaceholder(false)
                this.isShowSaveButton(false)
                this.withCustomSrcViewUpdateListener(listener)
            }

            // The builder's return value is not kept. asCustom attaches the builder settings to
            // the popup before show() is called.
            XPopup.Builder(it).asCustom(popup)
            popup.show()
        }
    }

    /**
     * Works like showImage but for a list. position is both the starting image and the index
     * passed to setSrcView, so it should point into images.
     */
    fun showImages(
        images: List<String>?,
        position: Int,
        view: ImageView?,
        listener: OnSrcViewUpdateListener?
    ) {
        var context = view?.context
        if (context is FragmentContextWrapper) {
            context = (context as FragmentContextWrapper).getBaseContext()
        }
        context?.let {
            val popup = CustomImageViewerPopup(it).apply {
                this.setImageUrls(images)
                this.setSrcView(view, position)
                this.setXPopupImageLoader(CustomImageViewerPopup.ImageLoader())
                this.isShowIndicator(false)
                this.isShowPlaceholder(false)
                this.isShowSaveButton(false)
                this.withCustomSrcViewUpdateListener(listener)
            }

            XPopup.Builder(it).asCustom(popup)
            popup.show()
        }
    }

    /**
     * Passes url and title under the same "url" and "title" keys that openWebActivity uses.
     */
    fun openWebPage(context: Context, title: String?, url: String?) {
        val intent = Intent(context, WebActivity::class.java).apply {
            this.putExtra("url", url)
            this.putExtra("title", title)
            // NEW_TASK lets this start from a context that is not an Activity, such as the
            // application context.
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Opens url in a Custom Tab with slide animations. If isExternal is true, the fallback is
     * ExternalBrowserFallback; otherwise it is WebFallback built from defaultUrl, so defaultUrl is
     * only used in that case.
     */
    fun openCustomTab(
        context: Context,
        defaultUrl: String?,
        url: String?,
        isExternal: Boolean
    ) {
        try {
            val builder = CustomTabsIntent.Builder()
            val customIntent = builder.apply {
                this.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
                this.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)
            }.build()
            val fallback = WebFallback(defaultUrl)

            CustomTabsHelper.openCustomTab(
                context,
                customIntent,
                Uri.parse(url),
                if (isExternal) ExternalBrowserFallback() else fallback
            )
        } catch (e: Exception) {
            // Any exception while building or opening the tab lands here and falls back to a plain
            // ACTION_VIEW intent for the same url.
            val intent = Intent()
            intent.action = (Intent.ACTION_VIEW)
            intent.data = (Uri.parse(url))
            context.startActivity(intent)
        }
    }

    /**
     * Stores the caller's friendship flag, then starts VideoActivity. Null limits get defaults:
     * for example, totalTime = null becomes 99999, while freeTime, freeScore and alertTime = null
     * become 0.
     */
    fun startVideoCall(
        role: CallRole,
        caller: Caller?,
        token: String,
        channelName: String,
        totalTime: Int?,
        price: String,
        freeTime: Int?,
        freeScore: Int?,
        alertTime: Int?
    ) {
        // When caller is null, this update is skipped and "caller" is still put into the bundle as
        // null.
        caller?.apply {
            UserInfoRepository.updateFriendShip2(userId.toString(), friend)
        }

        AppLogger.info("startVideoActivity:$channelName")
        // bundleOf throws for value types it cannot store, so role and caller must be Parcelable,
        // Serializable or another type a Bundle accepts.
        ActivityUtils.startActivity(
            bundleOf(
                "role" to role,
                "caller" to caller,
                "token" to token,
                "channelName" to channelName,
                "totalTime" to (totalTime ?: 99999),
                "price" to price,
                "freeTime" to (freeTime ?: 0),
                "freeScore" to (freeScore ?: 0),
                "alertTime" to (alertTime ?: 0),
            ),
            VideoActivity::class.java
        )
    }

    /**
     * Uses the same keys and null defaults as startVideoCall. It differs only in starting
     * VoiceActivity and in its log text, which records freeTime.
     */
    fun startVoiceCall(
        role: CallRole,
        caller: Caller?,
        token: String,
        channelName: String,
        totalTime: Int?,
        price: String,
        freeTime: Int?,
        freeScore: Int?,
        alertTime: Int?
    ) {
        caller?.apply {
            UserInfoRepository.updateFriendShip2(userId.toString(), friend)
        }
        AppLogger.info("startVoiceActivity =${freeTime}")
        ActivityUtils.startActivity(
            bundleOf(
                "role" to role,
                "caller" to caller,
                "token" to token,
                "channelName" to channelName,
                "totalTime" to (totalTime ?: 99999),
                "price" to price,
                "freeTime" to (freeTime ?: 0),
                "freeScore" to (freeScore ?: 0),
                "alertTime" to (alertTime ?: 0),
            ),
            VoiceActivity::class.java
        )
    }

    fun openWebActivity(
        title: String,
        url: String
    ) {
        // Starts WebActivity from the application instance rather than a caller context, with the
        // same "url" and "title" keys as openWebPage.
        AppHolder.app.startClazzActivity(
            com.syravel.chat.module.base.WebActivity::class,
            bundleOf(
                "url" to url,
                "title" to title
            )
        )
    }

}
