/*
 * Holds one shared Retrofit for the app and moves RxJava 2 requests off the main thread.
 * getInstance creates ApiClient once. Its init block builds an OkHttp client with a 15 s connect
 * timeout and three interceptors, and puts Retrofit on it at ServerConfig.apiBaseUrl.
 * createService asks that Retrofit for an implementation of an endpoint interface. Each subscribe
 * variant runs the observable on the IO scheduler and delivers to the ApiCallback on the Android
 * main thread.
 */
package app.net.paging

import app.common.SessionStore
import app.config.ServerConfig
import com.syravel.chat.common.net.ApiResponse
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class ApiClient private constructor() {
    val retrofit: Retrofit

    companion object {
        /**
         * Volatile so that a thread passing the unlocked check sees a fully built instance, not a
         * partly constructed one.
         */
        @Volatile
        private var instance: ApiClient? = null

        fun getInstance(): ApiClient {
            // Fast path: once the instance is set, no lock is taken.
            if (instance == null) {
                synchronized(ApiClient::class.java) {
                    // Checked again under the lock, so two threads that both pass the first check
                    // still build only one client.
                    if (instance == null) {
                        instance = ApiClient()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun <T> createService(service: Class<T>): T = getInstance().retrofit.create(service)

        /**
         * Runs the request on the IO scheduler and reports to the subscriber on the main thread.
         */
        @JvmStatic
        fun <T> subscribe(
            observable: io.reactivex.Observable<T>,
            subscriber: ApiCallback<*>
        ) {
            // subscribeOn puts the network call on an IO thread. observeOn hands each result and
            // error to the subscriber on the main thread, where UI can be touched.
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        }

        /**
         * Same as subscribe, for a request that answers with the server's envelope: the subscriber
         * sorts success and error codes.
         */
        @JvmStatic
        fun <T> subscribe2(
            observable: io.reactivex.Observable<T>,
            subscriber: ApiCallback<*>
        ) {
            subscribe(observable, subscriber)
        }

        /**
         * Same as subscribe, for a request already built as an observable by a repository.
         */
        @JvmStatic
        fun <T> request(
            observable: io.reactivex.Observable<T>,
            subscriber: ApiCallback<*>
        ) {
            subscribe(observable, subscriber)
        }

        /**
         * Typed so that the callback's parameter must match the payload type inside the
         * ApiResponse envelope.
         */
        @JvmStatic
        fun <T> subscribe3(
            observable: io.reactivex.Observable<ApiResponse<T>>,
            subscriber: ApiCallback<T>
        ) {
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        }
    }

    init {
        val token = SessionStore.getInstance().getAccessToken()
        val uid = SessionStore.getInstance().getUserUid()
        val headers = HashSet<String>()
        val log = HttpLoggingInterceptor()
        log.level = HttpLoggingInterceptor.Level.NONE
        // Application interceptors run in the order they are added: logging, then SignInterceptor,
        // then LinkHeaderInterceptor.
        val builder = OkHttpClient.Builder().connectTimeout(15000, TimeUnit.MILLISECONDS).addInterceptor(log).addInterceptor(SignInterceptor()).addInterceptor(LinkHeaderInterceptor())
        // Scalars is registered first, so String and primitive bodies come back raw and every
        // other type falls through to Gson.
        retrofit = Retrofit.Builder()
            .baseUrl(ServerConfig.apiBaseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(builder.build()).build()

    }
}
