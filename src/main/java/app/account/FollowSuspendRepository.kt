/*
 * Switches to the IO dispatcher to follow or unfollow a user through the network service and
 * returns its nullable Follow result, tracking an analytics event only when following.
 */
package app.account

import com.syravel.chat.model.bean.Follow
import app.chat2.Analytics
import app.network.api.model.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FollowSuspendRepository {
    suspend fun fetchFollow(userId: String, isFollow: Boolean): Follow? {
        return withContext(Dispatchers.IO) {
            if (isFollow) {
                Analytics.trackEvent("na4xy2")
            }
            NetworkManager.networkService().follow(userId, isFollow)
        }
    }
}
