/*
 * Wraps translation-related calls to the shared network API, each run on the IO dispatcher. Text
 * calls pass strings straight to the API, and translateTextTo turns missing input or output into
 * an empty string. The audio path uploads the file as multipart form data with target, source and
 * encoding fields. Before sending, it logs the target and source, and it shows a toast when no
 * translated text comes back.
 */
package app.account

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import app.network.api.model.NetworkManager
import com.blankj.utilcode.util.ToastUtils
import com.syravel.chat.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

class TranslateRepository() {

    suspend fun translateText(text: String) = withContext(Dispatchers.IO) {
        val api = NetworkManager.apiService
        api.getUserLanguageCode(text)
    }

    suspend fun translateTextTo(text: String, text2: String?) = withContext(Dispatchers.IO) {
        // A null or blank target returns an empty string without any request, and a null response
        // or null translatedText also yields an empty string.
        if (text2.isNullOrBlank()) return@withContext ""
        val api = NetworkManager.apiService
        // the second parameter keeps its default value
        api.getTextTranslate(text = text, target = text2)?.translatedText ?: ""
    }

    suspend fun translateAudio(languageTag: String, file: File) = withContext(Dispatchers.IO) {
        // A missing file returns null before any logging or request.
        if (!file.exists()) return@withContext null
        val multipartBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The source is the first system locale as a language tag, such as en-US, taken from the
        // system configuration rather than the app's own resources.
        val sourceLanguage: String =
            ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0].toLanguageTag()
        val builder = MultipartBody.Builder().apply {
            addFormDataPart("target", languageTag)
            addFormDataPart("source", sourceLanguage)
            addFormDataPart("encoding", "LINEAR16")
            addFormDataPart("file", file.name, multipartBody)
        }
        val part = builder.build()

        // Only target and source are logged, and the file and encoding are left out.
        val logger = Logger.create("translateAudio-request")
        val json = JSONObject().apply {
            put("target", languageTag)
            put("source", sourceLanguage)
        }
        logger.track(json.toString())

        val translate = NetworkManager.apiService.translateAudio(part)
        // The toast shows for a null response as well as for blank text, yet the response,
        // possibly null, is still returned to the caller.
        if (translate?.translatedText.isNullOrBlank()) {
            ToastUtils.showShort(R.string.translate_error)
        }
        translate
    }

    suspend fun syncLanguages(): Unit = withContext(Dispatchers.IO) {
        val api = NetworkManager.apiService
        // both parameters keep their default values
        api.uploadLanguageCode()
    }
}
