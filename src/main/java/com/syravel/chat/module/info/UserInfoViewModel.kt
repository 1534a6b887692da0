/*
 * Holds the state of a user profile screen and the actions its views trigger. loadUserInfo runs
 * the user request and the count request together and keeps only the user. It fills userModel and
 * countModel, saves the user info locally and then calls the callback. The other methods act on a
 * clicked view: copying the id, showing the avatar, opening a live room or a private chat.
 */
package com.syravel.chat.module.info

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.hilt.lifecycle.ViewModelInject
import com.syravel.chat.R
import com.syravel.chat.model.bean.Count
import com.syravel.chat.model.bean.User
import com.syravel.chat.model.conversion.UserConversion
import com.syravel.chat.model.ui.UserUIModel
import com.syravel.chat.model.ui.mine.CountUIModel
import com.syravel.chat.module.base.LiveCoroutinesViewModel
import com.syravel.chat.module.message.ConversationActivity
import com.syravel.chat.module.room.LiveActivity
import app.navigation.Navigator
import app.account.FollowRepository
import app.account.UserRepository2
import app.user.repo.UserDataRepository as UserInfoRepository
import app.common.AppUtils
import app.common.ToastHelper
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.net.paging.SuccessResponseObservable
import com.syravel.chat.common.net.ApiResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource

class UserInfoViewModel @ViewModelInject constructor(
    private val userRepository: UserRepository2,
    followRepository: FollowRepository
) : LiveCoroutinesViewModel() {

    val countModel = CountUIModel()
    val userModel = UserUIModel()
    /**
     * Set by the caller; while it stays empty, copyUserId and openConversation return at once.
     */
    var userId: String = ""

    fun copyUserId(view: View) {
        if (userId.isNullOrEmpty()) return
        AppUtils.copyToClipboard(view.context, userId)
        ToastHelper.showToast(view.context.getString(R.string.text_copy_id))
    }

    /**
     * Wraps an already-loaded User back into a success response, so ApiClient.subscribe can handle
     * it like any API result and pass it to onSuccess.
     */
    private fun wrapUser(user: User): ObservableSource<ApiResponse<User>> {
        return SuccessResponseObservable(user)
    }

    fun loadUserInfo(context: Context, uid: String, callback: ((User) -> Unit)?) {
        val userObservable = userRepository.getUserById(uid)
        val userCountObservable = userRepository.getCountUser()
        // zip emits only after both sources have emitted, pairing their items in order. An error
        // from either source ends the combined stream before onSuccess is reached.
        val userInfoObservable: Observable<ApiResponse<User>> =
            Observable.zip(userCountObservable, userObservable) { count: Count, user: User ->
                keepUser(count, user)
            }.flatMap {
                return@flatMap wrapUser(it)
            }
        ApiClient.subscribe(userInfoObservable, object : ApiObserver<User>(context) {
            override fun onSuccess(data: User?) {
                data?.let {
                    // The UI models are filled before the cache write and the callback, so the
                    // callback already sees the updated screen state.
                    UserConversion.cloneDataFromUserInfo(it, userModel, countModel)
                    UserInfoRepository.saveUserInfo(UserConversion.userToUserInfo(it))
                    callback?.invoke(data)
                }
            }

            // Errors are deliberately ignored
            override fun onCodeError(code: String, message: String) {
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            }

        })
    }

    companion object {
        /**
         * The zip step: the count only waits beside the user and is dropped.
         */
        @JvmStatic
        fun keepUser(count: Count, user: User): User = user
    }

    fun loadAvatar(view: View, url: String) {
        // A view that is not an ImageView is passed on as null.
        Navigator.showImage(url, view as? ImageView, null)
    }

    fun openLiveRoom(view: View, roomId: String) {
        // The route string is fixed; only the room id changes between calls.
        LiveActivity.navigateToRoom(view.context, "/live/LiveActivity", roomId)
    }

    fun openConversation(view: View) {
        if (TextUtils.isEmpty(userId)) return
        // The cast gives null when the view's context is not an Activity. username is whatever
        // userModel holds at that moment, so it is only filled after loadUserInfo has succeeded.
        ConversationActivity.startPrivateConversation(
            view.context as? Activity,
            userId,
            userModel.username,
            false
        )
    }
}
