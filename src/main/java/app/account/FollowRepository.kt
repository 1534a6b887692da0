/*
 * Loads one page of the user's fans or follows over Retrofit and hands it as UI models to a
 * PagingCallback. loadFollows builds the paging query and picks the endpoint. flatMap passes each
 * ApiResponse to mapFollowResponse, which converts every FollowUserInfo with FollowConversion.
 * requestFollows then subscribes through ApiClient.subscribe3, and FollowCallback forwards each
 * outcome to the caller's callback.
 */
package app.account

import android.app.Application
import android.text.TextUtils
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.FollowUserInfo
import com.syravel.chat.model.conversion.FollowConversion
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ConversionCallback
import app.net.paging.ConvertingResponseObservable
import app.net.paging.PagingCallback
import app.remote.api.FollowApi
import io.reactivex.Observable
import io.reactivex.ObservableSource
import retrofit2.Retrofit
import javax.inject.Inject

class FollowRepository @Inject constructor(
    private val application: Application,
    private val retrofit: Retrofit
) {
    /**
     * Wraps the response in a ConvertingResponseObservable whose callback turns the payload into
     * UI models; a null payload yields an empty list, not null.
     */
    private fun mapFollowResponse(it: ApiResponse<ArrayList<FollowUserInfo>>): ObservableSource<ApiResponse<ArrayList<Any>>> {
        return ConvertingResponseObservable(it, object : ConversionCallback<ArrayList<FollowUserInfo>> {
            override fun convert(t: ArrayList<FollowUserInfo>?): ArrayList<Any> {
                val list = ArrayList<Any>()
                if (t != null) {
                    for (index in t) {
                        list.add(FollowConversion.followsToFriendUIModel(application, index))
                    }
                }
                return list
            }
        })
    }

    fun loadFollows(
        type: String,
        pageNum: Int,
        callback: PagingCallback<ArrayList<Any>>?,
    ) {
        val map = HashMap<String, String>()
        // For page 3 the query is pageNum=3 and limitNum=20; the page size is always 20 here.
        map["pageNum"] = pageNum.toString() + ""
        map["limitNum"] = "20"

        // Type "0" selects the fans endpoint; any other value, including an empty string, selects
        // the follow records.
        val responseObservable: Observable<ApiResponse<ArrayList<FollowUserInfo>>> =
            if (TextUtils.equals("0", type)) {
                retrofit.create(FollowApi::class.java).getFansRecord(map)
            } else {
                retrofit.create(FollowApi::class.java).getFollowRecord(map)
            }

        val uiObservable: Observable<ApiResponse<ArrayList<Any>>> =
            responseObservable.flatMap {
                mapFollowResponse(it)
            }

        requestFollows(uiObservable, callback, pageNum)
    }

    private class FollowCallback(private val callback: PagingCallback<ArrayList<Any>>?) :
        ApiCallback<ArrayList<Any>>() {

        override fun onSuccess(t: ArrayList<Any>?) {
            callback?.onSuccess(t)
        }

        /**
         * Failures reach the caller only as onLoadingChanged with the network-error flag; the
         * Throwable is not passed on, and a null callback drops every event.
         */
        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            callback?.onLoadingChanged(isNetWorkError)
        }

        override fun onPageInfo(first: Int, current: Int, last: Int) {
            super.onPageInfo(first, current, last)
            callback?.onPageInfo(first, current, last)
        }
    }

    fun requestFollows(
        uiObservable: Observable<ApiResponse<ArrayList<Any>>>,
        callback: PagingCallback<ArrayList<Any>>?,
        pageNum: Int
    ) {
        ApiClient.subscribe3(uiObservable, FollowCallback(callback))
    }
}
