/*
 * Sends a friend request from a coroutine and passes the returned status to local user data, the
 * chat and an event bus. It also answers from stored data whether a user counts as a stranger.
 */
package app.account

import com.syravel.chat.R
import com.syravel.chat.common.rong.sendMessage
import com.syravel.chat.model.bean.ConversationShip
import com.jeremyliao.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.StringUtils as ResourceUtils
import io.rong.imkit.RongIM
import io.rong.message.TextMessage
import app.chat2.Analytics
import app.network.api.model.NetworkManager
import app.user.repo.UserDataRepository as UserInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FriendStatusRepository {
    suspend fun fetchFriendStatus(userId: String): String {
        return withContext(Dispatchers.IO) {
            // A null status becomes an empty string, so neither the stored value nor the posted
            // event is ever null.
            val friendStatus = NetworkManager.networkService().addFriendRequest(userId) ?: ""
            Analytics.trackEvent("lrw9hr")
            // "1": the request completed the friendship
            if (friendStatus == "1") {
                val message = TextMessage.obtain(ResourceUtils.getString(R.string.become_friends_success))
                UserInfoRepository.updateShip(userId, ConversationShip.completeShip)
                RongIM.getInstance().sendMessage(userId, message)
            }
            // This runs for every status, after the "1" branch, so the stored friendship status is
            // written before the friendsStatus event is posted.
            UserInfoRepository.updateFriendShip2(userId, friendStatus)
            LiveEventBus.get("friendsStatus", String::class.java).post(friendStatus)
            friendStatus
        }
    }

    /**
     * Reads only the locally stored status, with no network call; only status "0" counts as a
     * stranger.
     */
    fun isStranger(userId: String): Boolean {
        return UserInfoRepository.getFriendStatus(userId) == "0"
    }
}
