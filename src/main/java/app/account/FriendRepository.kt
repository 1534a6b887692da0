/*
 * Pages through the friend list and friend requests over Retrofit and sends single friendship
 * requests. loadFriends and loadFriendRequests fetch a 20-item page through fetchFriendsPage or
 * fetchFriendRequestsPage. Each Friend is converted into a UI model inside a
 * ConvertingResponseObservable, and the result is subscribed through ApiClient.subscribe3. A
 * private callback adapter forwards success, page info and failures to the caller's
 * PagingCallback. updateShipStatus and fetchShipStatus return Retrofit observables without
 * subscribing, so the caller must subscribe before any request is sent.
 */
package app.account

import android.app.Application
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.Friend
import com.syravel.chat.model.conversion.FriendConversion
import com.syravel.chat.model.conversion.UserConversion
import app.common.AppLogger
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ConversionCallback
import app.net.paging.ConvertingResponseObservable
import app.net.paging.PagingCallback
import app.remote.api.FriendApi
import app.user.UserManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import retrofit2.Retrofit
import javax.inject.Inject

class FriendRepository @Inject constructor(
    private val application: Application,
    private val retrofit: Retrofit
) {
    /**
     * isInvite picks the model for every item: UserConversion invite models when true,
     * FriendConversion friend models otherwise; a null payload becomes an empty list.
     */
    private fun mapFriendsResponse(isInvite: Boolean, it: ApiResponse<ArrayList<Friend>>): ObservableSource<ApiResponse<ArrayList<Any>>> {
        return ConvertingResponseObservable(it, object : ConversionCallback<ArrayList<Friend>> {
            override fun convert(t: ArrayList<Friend>?): ArrayList<Any> {
                val list = ArrayList<Any>()
                AppLogger.error("resultCallBack a:" + t?.size)
                if (t != null) {
                    for (index in t) {
                        if (isInvite) {
                            list.add(UserConversion.toInviteUIModel(application, friend = index))
                        } else {
                            list.add(FriendConversion.friendToFriendUIModel(application, index))
                        }
                    }
                }
                AppLogger.error("resultCallBack b:" + list.size)
                return list
            }
        })
    }

    private fun mapFriendRequestsResponse(pageNum: Int, it: ApiResponse<ArrayList<Friend>>): ObservableSource<ApiResponse<ArrayList<Any>>> {
        return ConvertingResponseObservable(it, object : ConversionCallback<ArrayList<Friend>> {
            override fun convert(t: ArrayList<Friend>?): ArrayList<Any> {
                // The pending count is reset while a first-page response is being converted, not
                // when the request is sent, so loading later pages never clears it.
                if (pageNum == 1) {
                    UserManager.setPendingCount(0) // reset count
                }
                val list = ArrayList<Any>()
                AppLogger.error("resultCallBack a:" + t?.size)
                if (t != null) {
                    for (index in t) {
                        list.add(FriendConversion.friendToFriendRequest(application, index))
                    }
                }
                AppLogger.error("resultCallBack b:" + list.size)
                return list
            }
        })
    }

    /**
     * Responds to the friend request identified by shipId, passing status through unchanged;
     * nothing is sent until the returned observable is subscribed.
     */
    fun updateShipStatus(shipId: String, status: String): Observable<ApiResponse<Any>> {
        return retrofit.create(FriendApi::class.java).respondFriendRequest(shipId, status)
    }

    fun fetchShipStatus(shipId: String): Observable<ApiResponse<String>> {
        return retrofit.create(FriendApi::class.java).addFriend(shipId)
    }

    fun loadFriends(
        pageNum: Int,
        isInvite: Boolean,
        callback: PagingCallback<ArrayList<Any>>?
    ) {
        // The flatMap lambda captures isInvite, so one call converts its whole page into a single
        // model type.
        val uiObservable = fetchFriendsPage(pageNum).flatMap {
            mapFriendsResponse(isInvite, it)
        }
        ApiClient.subscribe3(uiObservable, FriendCallback(callback))
    }

    private class FriendCallback(private val callback: PagingCallback<ArrayList<Any>>?) :
        ApiCallback<ArrayList<Any>>() {

        override fun onSuccess(t: ArrayList<Any>?) {
            callback?.onSuccess(t)
        }

        /**
         * Errors reach the caller only as onLoadingChanged with the network-error flag; the
         * Throwable itself is dropped.
         */
        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            callback?.onLoadingChanged(isNetWorkError)
        }

        /**
         * The base onPageInfo runs before the caller receives the first, current and last page
         * numbers.
         */
        override fun onPageInfo(first: Int, current: Int, last: Int) {
            super.onPageInfo(first, current, last)
            callback?.onPageInfo(first, current, last)
        }
    }

    fun loadFriendRequests(
        pageNum: Int,
        callback: PagingCallback<ArrayList<Any>>?
    ) {
        val uiObservable = fetchFriendRequestsPage(pageNum).flatMap {
            mapFriendRequestsResponse(pageNum, it)
        }
        ApiClient.subscribe3(uiObservable, FriendRequestCallback(callback))
    }

    private class FriendRequestCallback(private val callback: PagingCallback<ArrayList<Any>>?) :
        ApiCallback<ArrayList<Any>>() {

        override fun onSuccess(t: ArrayList<Any>?) {
            callback?.onSuccess(t)
        }

        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            callback?.onLoadingChanged(isNetWorkError)
        }

        override fun onPageInfo(first: Int, current: Int, last: Int) {
            super.onPageInfo(first, current, last)
            callback?.onPageInfo(first, current, last)
        }
    }

    /**
     * Builds pageNum and limitNum as strings and returns the unsubscribed my-friends observable;
     * for example, page 2 gives pageNum=2 and limitNum=20.
     */
    fun fetchFriendsPage(pageNum: Int): Observable<ApiResponse<ArrayList<Friend>>> {
        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString() + ""
        map["limitNum"] = "20"
        return retrofit.create(FriendApi::class.java).getMyFriends(map)
    }

    /**
     * Sends the same query as fetchFriendsPage to the friend requests endpoint.
     */
    fun fetchFriendRequestsPage(pageNum: Int): Observable<ApiResponse<ArrayList<Friend>>> {
        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString() + ""
        map["limitNum"] = "20"
        return retrofit.create(FriendApi::class.java).getFriendRequests(map)
    }
}
