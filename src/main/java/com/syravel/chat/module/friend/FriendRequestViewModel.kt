/*
 * Loads pages of friend requests through FriendRepository and sends accept or refuse decisions to
 * the server. respondToRequest subscribes a FriendRequestSendCallback to the updateShipStatus
 * call. On success, the callback updates local relation data and, for acceptance, sends a text
 * message to the other user. It then posts a FriendReqsponse that the fragment observes. Failures
 * are ignored, so the row keeps its old status.
 */
package com.syravel.chat.module.friend

import android.app.Application
import android.content.Context
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import com.syravel.chat.R
import com.syravel.chat.common.rong.sendMessage
import com.syravel.chat.model.bean.ConversationShip
import com.syravel.chat.model.bean.FriendReqsponse
import com.syravel.chat.module.base.BaseViewModel
import app.account.FriendRepository
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.user.repo.UserDataRepository as UserInfoRepository
import com.blankj.utilcode.util.StringUtils
import io.rong.imkit.RongIM
import io.rong.message.TextMessage

/**
 * 好友请求页面
 */
class FriendRequestViewModel @ViewModelInject constructor(
    application: Application,
    val friendRepository: FriendRepository
) : BaseViewModel(application) {

    /**
     * Holds the last decision the server confirmed.
     */
    private val responseLiveData = MutableLiveData<FriendReqsponse>()

    /**
     * Load-more and refresh both call loadRequests; which page is fetched depends only on the
     * inherited page value.
     */
    override fun loadMoreData() = loadRequests()

    override fun refreshData() = loadRequests()

    fun loadRequests() {
        // The view model itself is handed to the repository along with the page.
        friendRepository.loadFriendRequests(page, this)
    }

    fun getResponseLiveData() = responseLiveData

    fun respondToRequest(context: Context, shipId: String, userId: String, status: String) {
        ApiClient.subscribe(friendRepository.updateShipStatus(shipId, status), FriendRequestSendCallback(status, userId, this, shipId, context))
    }

    class FriendRequestSendCallback(
        private val status: String,
        private val userId: String,
        private val viewModel: FriendRequestViewModel,
        private val shipId: String,
        context: Context
    ) : ApiObserver<Any?>(context) {

        /**
         * Status "1" records the relation and friendship and sends the other user a text message.
         * Every other status, including "2", saves the relation as refuseShip.
         */
        override fun onSuccess(data: Any?) {
            // 被邀请的人点击接受后，直接发送一条消息
            if (status == "1") {
                val message = TextMessage.obtain(StringUtils.getString(R.string.become_friends_success))
                RongIM.getInstance().sendMessage(userId, message)
                UserInfoRepository.instance.saveRelation(userId)
                UserInfoRepository.instance.updateFriendShip(userId, status)
            } else {
                UserInfoRepository.instance.saveRelation(userId, ConversationShip.refuseShip)
            }
            // postValue may be called from any thread; the fragment then matches the posted value
            // by shipId.
            viewModel.getResponseLiveData().postValue(FriendReqsponse(shipId, status))
        }

        /**
         * On failure nothing is posted, so the list is left unchanged.
         */
        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {}

    }
}
