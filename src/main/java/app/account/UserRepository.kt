/*
 * Suspending wrappers that run a profile update and a room exit on the IO context through
 * NetworkManager's API service.
 */
package app.account

import app.network.api.model.NetworkManager
import app.user.UserManager
import com.syravel.chat.model.bean.User
import app.coroutine.withIoContext

class UserRepository {

    suspend fun fetchUser(
        avatar: String,
        nickname: String,
        birthday: String,
        gender: String,
        signature: String
    ): User? = withIoContext {
        // Arguments reach the API in the order avatar, nickname, birthday, signature, gender,
        // which differs from the parameter order.
        val user = NetworkManager.apiService.updateUserProfile(avatar, nickname, birthday, signature, gender)
        // Caches the returned user in UserManager before returning it.
        UserManager.updateUser(user)
        user
    }

    suspend fun leaveRoom(roomId: String) {
        withIoContext {
            NetworkManager.apiService.exitRoom(roomId)
        }
    }
}
