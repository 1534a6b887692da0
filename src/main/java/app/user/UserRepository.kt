/*
 * Fetches user info on the IO dispatcher and stores it through UserDataRepository before returning
 * it. Id "100001" is answered locally with a logo avatar and no network call.
 */
package app.user

import app.coroutine.buildResourceUri
import app.coroutine.withIoContext
import app.network.api.model.NetworkManager
import app.user.repo.UserDataRepository as UserInfoRepository
import com.syravel.chat.R
import com.syravel.chat.common.db.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepository {

  companion object {

    suspend fun fetchUserInfo(userId: String = ""): UserInfo = withContext(Dispatchers.IO) {
      // this id is answered locally, with the app logo as avatar
      if (userId == "100001") {
        val fout = UserInfo()
        fout.id = "100001".toInt()
        fout.userHeader = buildResourceUri(R.drawable.logo)
        return@withContext fout
      }
      // Any other id, including the default empty one, calls getUserInfo() with no argument.
      val userInfo = withIoContext { NetworkManager.apiService.getUserInfo() }
      UserInfoRepository.saveUserInfo(userInfo)
      // A null response is passed to saveUserInfo, then throws NullPointerException here.
      userInfo!!
    }
  }
}
