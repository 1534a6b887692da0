/*
 * Signs every request whose URL starts with the configured API base URL. It copies the form fields
 * into a key-sorted map and adds user, timestamp, platform, version and package headers. It then
 * passes the fields and that same timestamp to NativeUtils.signParams to produce the sign header,
 * and logs the final headers with the token removed.
 */
package app.net.paging

import app.appContext
import app.user.UserManager
import app.common.AppLogger
import app.common.AppUtils
import app.config.ServerConfig
import com.syravel.chat.common.utils.NativeUtils
import app.coroutine.toJsonOrEmpty
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.TreeMap

/**
 * 签名拦截器
 */
class SignInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest: Request = chain.request()
        val url = oldRequest.url.toString()
        // Only requests to the app's own back end are signed. All others pass through with no
        // added headers.
        if (!url.startsWith(ServerConfig.apiBaseUrl)){
            return chain.proceed(oldRequest)
        }
        val body = oldRequest.body
        val newRequestBuilder = oldRequest.newBuilder()
        // TreeMap sorts fields by name, so the signer sees a fixed order whatever the form order;
        // a repeated name keeps only its last value, and a body that is not a form leaves the map
        // empty.
        val sizeMap: MutableMap<String, Any> = TreeMap()
        if (body is FormBody) {
            val formBody: FormBody = body
            val bodySize: Int = formBody.size
            for (i2 in 0 until bodySize) {
                sizeMap[formBody.name(i2)] = formBody.value(i2)
            }
            // Re-attaching the form body also sets the method to POST.
            newRequestBuilder.post(body)
        }

        val currentTime = System.currentTimeMillis().toString()
        val oldUrl = oldRequest.url.toString()

        // uid and token are added only when both are non-empty.
        if (UserManager.userId.isNotEmpty() && UserManager.token.isNotEmpty()) {
            newRequestBuilder.addHeader("uid", UserManager.userId)
            newRequestBuilder.addHeader("token", UserManager.token)
        }
        newRequestBuilder.addHeader("ts", currentTime)
        newRequestBuilder.addHeader("platform", "android")
        newRequestBuilder.addHeader("version", AppUtils.getVersionName(appContext))
        val pkName = appContext.packageName
        newRequestBuilder.addHeader("pkName", pkName)
        // The signature and the ts header share currentTime, so both describe the same moment.
        val sign: String = NativeUtils.signParams(sizeMap,currentTime)
        newRequestBuilder.addHeader("sign", sign)
        newRequestBuilder.url(oldUrl)
        val newRequest = newRequestBuilder.build()
        AppLogger.log("<url> = $oldUrl")
        AppLogger.log("<header> = ${newRequest.headers.newBuilder().removeAll("token").build().toJsonOrEmpty()}")
        return chain.proceed(newRequest)
    }

}
