/*
 * Moderation requests made through a Retrofit ModerationApi: paging the block list, updating and
 * reporting users, checking an image URL and sending feedback. Each request body is built as a map
 * from strings to strings. queryUserStatus, requestBlockPage and reportUser return the Observable
 * for the caller to subscribe to. loadBlockList, checkImagePorn and submitFeedback subscribe
 * themselves through ApiClient.subscribe3 and report back through a callback or LiveData.
 * loadBlockList runs request, then flatMap conversion, then subscription.
 */
package app.account

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.net.paging.Callback
import app.net.paging.ConversionCallback
import app.net.paging.ConvertingResponseObservable
import app.net.paging.PagingCallback
import app.common.AppLogger
import app.remote.api.ModerationApi
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.Block
import com.syravel.chat.model.bean.PornResult
import com.syravel.chat.model.conversion.MessageConversion
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.ObservableSource
import retrofit2.Retrofit

class SafetyRepository @Inject constructor(
    application: Application,
    private val retrofit: Retrofit
) {

    /**
     * Maps each Block to its UI model in list order, and a null list becomes an empty list. The
     * two log lines record the count before and after conversion. For a null list the first one
     * prints null.
     */
    fun convertBlocks(result: ApiResponse<ArrayList<Block>>): ObservableSource<ApiResponse<ArrayList<Any>>> {
        return ConvertingResponseObservable<ArrayList<Block>>(
            result,
            object : ConversionCallback<ArrayList<Block>> {
                override fun convert(blocks: ArrayList<Block>?): ArrayList<Any> {
                    val blockUIModels = ArrayList<Any>()
                    AppLogger.error("resultCallBack a:" + blocks?.size)
                    if (blocks != null) {
                        for (block in blocks) {
                            blockUIModels.add(MessageConversion.blockToBlockUIModel(block))
                        }
                    }
                    AppLogger.error("resultCallBack b:" + (blockUIModels.size))
                    return blockUIModels
                }
            })
    }

    /**
     * Sends userIds and type as map entries to updateBlackUser. It returns the Retrofit Observable
     * without subscribing, so nothing is sent until the caller subscribes.
     */
    fun queryUserStatus( userIds: String, type: String): Observable<ApiResponse<Any>> {
        val stringStringHashMap = HashMap<String, String> ()
        stringStringHashMap.put("userIds", userIds)
        stringStringHashMap.put("type", type)
        return retrofit.create<ModerationApi>(ModerationApi::class.java).updateBlackUser(stringStringHashMap)
    }

    /**
     * Requests the page through requestBlockPage, converts it, and forwards success and page
     * bounds to callback. On failure only the network-error flag reaches onLoadingChanged.
     * callback may be null, in which case results are dropped.
     */
    fun loadBlockList( page: Int, callback: PagingCallback<ArrayList<Any>>? ) {
        val apiObserver = requestBlockPage(page)
            .flatMap { result: ApiResponse<ArrayList<Block>> -> convertBlocks(result) }
        ApiClient.subscribe3<ArrayList<Any>>(
            apiObserver,
            object : ApiCallback<ArrayList<Any>>() {
                public override fun onSuccess(result: ArrayList<Any>?) {
                    callback?.onSuccess(result)
                }

                public override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    callback?.onLoadingChanged(isNetWorkError)
                }

                public override fun onPageInfo(first: Int, current: Int, last: Int) {
                    super.onPageInfo(first, current, last)
                    callback?.onPageInfo(first, current, last)
                }
            })
    }

    fun checkImagePorn( url: String, context: Context, callBack: Callback<Boolean?>? ) {
        val apiObserver: ApiObserver<PornResult> = object : ApiObserver<PornResult>(context) {
            override fun onSuccess(result: PornResult?) {
                if (result != null) {
                    // The result is true only when label is 0 and score is at least 0.9. For
                    // example, label 0 with score 0.85 gives false. A null result or a failure
                    // calls nothing, so callers must not wait on callBack to fire.
                    callBack?.accept(result.label == 0 && result.score >= 0.9)
                }
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            }
        }
        val observable = retrofit.create<ModerationApi>(
            ModerationApi::class.java
        ).getPornResult(url + "?qpulp")
        ApiClient.subscribe3<PornResult>(observable, apiObserver)
    }


    fun submitFeedback(
        context: Context, content: String, imgs: String, contact: String, request: MutableLiveData<Boolean>
    ) {
        val stringStringHashMap = HashMap<String, String>()
        stringStringHashMap.put("content", content)
        stringStringHashMap.put("imgs", imgs)
        stringStringHashMap.put("contact", contact)
        // request ends up false on a code error or a failure and true on success. setValue, unlike
        // postValue, must be called on the main thread.
        val apiObserver: ApiObserver<Any> = object : ApiObserver<Any>(context) {
            override fun onCodeError(code: String, message: String) {
                request.setValue(false)
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                request.setValue(false)
            }

            override fun onSuccess(result: Any?) {
                request.setValue(true)
            }
        }
        val observable = retrofit.create<ModerationApi>(
            ModerationApi::class.java
        ).submitFeedback(stringStringHashMap)
        ApiClient.subscribe3<Any>(observable, apiObserver)
    }

    fun requestBlockPage(page: Int): Observable<ApiResponse<ArrayList<Block>>> {
        val stringStringHashMap = HashMap<String, String>()
        // pageNum is the page number written as a decimal string, and limitNum fixes the page size
        // at 20.
        stringStringHashMap.put("pageNum", page.toString())
        stringStringHashMap.put("limitNum", "20")
        return retrofit.create<ModerationApi>(ModerationApi::class.java).getBlackUsers(stringStringHashMap)
    }

    fun reportUser( userId: String, type: String, detail: String, imgs: String, reportFrom: String): Observable<ApiResponse<Any>> {
        val stringStringHashMap = HashMap<String, String>()
        stringStringHashMap.put("userId", userId)
        stringStringHashMap.put("type", type)
        // detail and imgs are sent only when non-empty. userId, type and reportFrom are always
        // included, even when empty.
        if (detail.length > 0) {
            stringStringHashMap.put("detail", detail)
        }
        if (imgs.length > 0) {
            stringStringHashMap.put("imgs", imgs)
        }
        stringStringHashMap.put("reportFrom", reportFrom)
        return retrofit.create<ModerationApi>(ModerationApi::class.java).reportContent(stringStringHashMap)
    }
}
