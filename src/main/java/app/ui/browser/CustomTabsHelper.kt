package app.ui.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import app.navigation.Navigator

/** Opens a page where no browser on the device can show a Custom Tab. */
interface CustomTabFallback {
    fun openUri(context: Context, uri: Uri)
}

/** Shows the page in the app's own WebActivity: defaultUrl when given, else the page itself. */
class WebFallback(private val defaultUrl: String?) : CustomTabFallback {
    override fun openUri(context: Context, uri: Uri) {
        Navigator.openWebPage(context, null, if (defaultUrl.isNullOrEmpty()) uri.toString() else defaultUrl)
    }
}

/** Hands the page to whichever app views it. */
class ExternalBrowserFallback : CustomTabFallback {
    override fun openUri(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

object CustomTabsHelper {

    fun openCustomTab(context: Context, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: CustomTabFallback) {
        val packageName = CustomTabsClient.getPackageName(context, null)
        if (packageName == null) {
            fallback.openUri(context, uri)
        } else {
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(context, uri)
        }
    }
}
