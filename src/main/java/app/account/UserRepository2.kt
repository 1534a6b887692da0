/*
 * Builds user-related requests from the injected Retrofit instance, creating the user API service
 * again on each call. The settings setters put one value into a map for updateSettings and hand
 * back the Observable without subscribing. Profile edits and count loading subscribe at once
 * through ApiClient.subscribe2, with callbacks that write into LiveData or a UI model. Count and
 * user lookups return Observables that unwrap the response. A successful profile edit updates
 * UserManager and the stored user fields, and a user lookup also refreshes the RongIM user cache.
 */
package app.account

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.net.paging.JsonUtils
import app.net.paging.ResponseObservable
import app.user.repo.UserDataRepository as UserInfoStore
import app.user.UserManager
import app.remote.api.UserApi
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.Count
import com.syravel.chat.model.bean.User
import com.syravel.chat.model.conversion.UserConversion
import com.syravel.chat.model.ui.mine.CountUIModel
import io.reactivex.Observable
import retrofit2.Retrofit
import javax.inject.Inject

class  UserRepository2 @Inject constructor(val retrofit: Retrofit) {
    /**
     * The flag is sent as its decimal string, so 1 becomes "1", and nothing here subscribes to the
     * returned Observable.
     */
    fun setFriendValidate(validate: Int): Observable<ApiResponse<Any?>> {
        val map = HashMap<String, String>()
        map["openFriendValidate"] = validate.toString()
        return retrofit.create(UserApi::class.java).updateSettings(map)
    }

    fun setDisturb(disturb: Int): Observable<ApiResponse<Any?>> {
        val map = HashMap<String, String>()
        map["disturb"] = disturb.toString()
        return retrofit.create(UserApi::class.java).updateSettings(map)
    }

    /**
     * Subscribes immediately, and the outcome reaches requestObserver through apiCallback.
     * apiCallback gets the same map so it can copy the submitted fields into storage.
     */
    fun updateUserInfo(
        context: Context,
        map: Map<String, String>,
        requestObserver: MutableLiveData<Boolean>
    ) {
        ApiClient.subscribe2(
            retrofit.create(UserApi::class.java).editUserProfile(map), apiCallback(
                context, map, requestObserver
            )
        )
    }

    /**
     * fans and follow are written only on success with a non-null body. Error codes and failures
     * are ignored, so the model keeps its old values.
     */
    fun loadCount(countUIModel: CountUIModel) {
        ApiClient.subscribe2(retrofit.create(
            UserApi::class.java
        ).getCount(), object : ApiCallback<Count>() {
            override fun onSuccess(entity: Count?) {
                if (entity != null) {
                    countUIModel.fans = entity.fans
                    countUIModel.follow = entity.follow
                }
            }

            override fun onCodeError(code: String, message: String) {}
            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {}
        })
    }

    /**
     * flatMap hands each response to ResponseObservable, which supplies the Count passed on, and
     * the following map returns it unchanged.
     */
    fun getCountUser(): Observable<Count> {
        return retrofit.create(UserApi::class.java).getCount()
                .flatMap { response: ApiResponse<Count> -> ResponseObservable(response) }
                .map { count: Count -> count }
    }

    /**
     * Returns the wrapped response as is, leaving code checks to the caller.
     */
    fun getCountUserAndLogin(): Observable<ApiResponse<Count>> {
        return retrofit.create(UserApi::class.java).getCount()
    }

    /**
     * requestObserver becomes true on every success, even with a null user, and false on a code
     * error or a failure. It is set through value, which LiveData allows only on the main thread.
     */
    fun apiCallback(
        context: Context, data: Map<String, String>,
        requestObserver: MutableLiveData<Boolean>
    ): ApiObserver<User> {
        return object : ApiObserver<User>(context) {
            override fun onSuccess(entity: User?) {
                if (entity != null) {
                    UserManager.updateUser(entity)
                    // Fields come from the submitted map, not from the returned user. A key absent
                    // from the map keeps the stored value.
                    UserInfoStore.updateUser(UserManager.getUserId()) {
                        userImgs = data["userImgs"] ?: userImgs
                        nickName = data["nickName"] ?: nickName
                        age = data["age"] ?: age
                        userHeader = data["userHeader"] ?: userHeader
                    }
                }
                requestObserver.value = true
            }

            override fun onCodeError(code: String, message: String) {
                requestObserver.value = false
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                requestObserver.value = false
            }
        }
    }

    /**
     * The id travels in a map under userId. Each user emitted is pushed into the RongIM cache
     * inside map before being passed on, so the cache is refreshed only when a subscriber receives
     * the user.
     */
    fun getUserById(uid: String): Observable<User> {
        val map = HashMap<String, String>()
        map["userId"] = uid
        return retrofit.create(UserApi::class.java).getUserProfile(map)
                .flatMap { response: ApiResponse<User> -> ResponseObservable(response) }
                .map { user: User ->
                    cacheRongUserInfo(user)
                    user
                }
    }

    /**
     * Keys the RongIM entry by the id as a string, with the header parsed as a URI and extra data
     * serialized to JSON from UserConversion's Rong extra. It then replaces RongIM's cached info
     * for that id.
     */
    fun cacheRongUserInfo(user: User) {
        val userInfo = io.rong.imlib.model.UserInfo(
                user.id.toString(),
                user.nickName,
                Uri.parse(user.userHeader))
        userInfo.extra = JsonUtils.toJson(UserConversion.userToRongExtra(user))
        io.rong.imkit.RongIM.getInstance().refreshUserInfoCache(userInfo)
    }

    /**
     * Unlike the other setters, the value is sent as given, with no conversion, under the
     * lowercase key showlocal.
     */
    fun setShowLocal(showLocal: String): Observable<ApiResponse<Any?>> {
        val map = HashMap<String, String>()
        map["showlocal"] = showLocal
        return retrofit.create(UserApi::class.java).updateSettings(map)
    }

    /**
     * The value is sent as its decimal string under showNearby, like the other integer settings.
     */
    fun setShowNearby(showNearby: Int): Observable<ApiResponse<Any?>> {
        val map = HashMap<String, String>()
        map["showNearby"] = showNearby.toString()
        return retrofit.create(UserApi::class.java).updateSettings(map)
    }
}
