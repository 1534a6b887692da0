/*
 * Fetches a user's profile on the IO dispatcher, saves its data into the user info store, then
 * returns the whole response.
 */
package app.account

import app.net.paging.ApiClient
import app.user.repo.UserDataRepository as UserInfoStore
import app.remote.api.UserApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserInfoRepository {

    suspend fun fetchUserInfo(userId: String) = withContext(Dispatchers.IO) {
        val api = ApiClient.createService(UserApi::class.java)
        val response = api.getUserProfile(userId)
        UserInfoStore.saveUserInfo(response.data)
        response
    }

}
