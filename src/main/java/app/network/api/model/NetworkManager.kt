/*
 * A singleton that lazily builds two Retrofit services against baseUrl. rawService uses a bare
 * OkHttp client with 15 s timeouts. apiService uses createClient, which adds connection retry, a
 * custom hostname check and SignInterceptor. Each lazy block runs once under a lock, so the first
 * access fixes the base URL and client for the life of the process. getApiService, networkService,
 * appService and api all hand back that one apiService.
 */
package app.network.api.model

import android.text.TextUtils
import app.config.ServerConfig
import app.net.gson.GsonConverterFactory2
import app.net.paging.ConfigHolder
import app.net.paging.SignInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

object NetworkManager {

    /**
     * Read only inside the lazy blocks; changing it after a service is built has no effect on that
     * service.
     */
    var baseUrl = ServerConfig.apiBaseUrl

    val rawService: RawApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        val retrofitBuilder = Retrofit.Builder().
        baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory2.createDefault())
        // With eager validation off, a malformed endpoint annotation fails on its first call, not
        // at create.
        retrofitBuilder.validateEagerly(false)
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(15*1000, TimeUnit.MILLISECONDS)
        builder.readTimeout(15*1000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(15*1000, TimeUnit.MILLISECONDS)
        retrofitBuilder.client(builder.build()).build().create(RawApiService::class.java)
    }

    val apiService: ApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        val retrofitBuilder = Retrofit.Builder().
        baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory2.createDefault())
        retrofitBuilder.validateEagerly(false)
        // Here this is NetworkManager itself, so the client comes from createClient.
        retrofitBuilder.client(getClient(this)).build().create(ApiService::class.java)
    }

    /**
     * The same service as apiService, under the other names its callers use.
     */
    @JvmName("apiServiceOf")
    fun getApiService(): ApiService = apiService

    fun networkService(): ApiService = apiService

    val appService: ApiService
        get() = apiService

    val api: ApiService
        get() = apiService

    private val noProxyHosts: Array<String?> = arrayOfNulls(0)

    val hostnameVerifier: HostnameVerifier
        get() = HostnameVerifier { host, session -> verifyHost(host, session) }

    /**
     * noProxyHosts is empty, so the result rests on a non-empty host and on the platform's default
     * check against the session's certificate.
     */
    fun verifyHost(host: String?, session: SSLSession): Boolean {
        // the host must also match the server certificate
        return !(TextUtils.isEmpty(host) || noProxyHosts.contains(host)) &&
                HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)
    }

    private fun createClient(): OkHttpClient {
        val logInterceptor = HttpLoggingInterceptor()
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE

        configureLogging()
        val builder = OkHttpClient.Builder()
        builder.retryOnConnectionFailure(true)
        builder.connectTimeout(15*1000, TimeUnit.MILLISECONDS)
        builder.readTimeout(15*1000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(15*1000, TimeUnit.MILLISECONDS)
        builder.hostnameVerifier(hostnameVerifier)
        builder.addInterceptor(SignInterceptor())
        // Added after SignInterceptor, so logging would see the request as signed; at level NONE
        // it writes nothing.
        builder.addInterceptor(logInterceptor)
        val client: OkHttpClient = builder.build()
        return client
    }

    private fun getClient(manager: NetworkManager): OkHttpClient {
        return manager.createClient()
    }

    private fun configureLogging() {
        val openLog: Boolean = false
        ConfigHolder.setOptions(openLog, true, object : ConfigHolder.Options {})
    }

}
