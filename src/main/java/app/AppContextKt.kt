package app

import android.app.Application
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.blankj.utilcode.util.Utils

/**
 * The application, for code that has no Context of its own at hand.
 */
val appContext: Application
    get() = Utils.getApp()

/**
 * The device's language code (read from the system resources, like App's locale), "en" when
 * none is set.
 */
val Application.languageCode: String
    get() = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.language ?: "en"
