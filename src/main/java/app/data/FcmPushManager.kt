/*
 * Sends this device's JPush registration id to the server's push-settings endpoint. It sends
 * nothing unless UserManager has a user with a non-empty token. Success and failure results are
 * ignored.
 */
package app.data

import android.text.TextUtils
import android.util.Log
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.remote.api.UserApi
import app.user.UserManager
import com.syravel.chat.App
import cn.jpush.android.api.JPushInterface
import java.util.HashMap

object FcmPushManager {
  /**
   * This property only logs and stores the value; registerDevice never reads it, because its local
   * token shadows it.
   */
  var token: String? = ""
    set(value) {
      Log.e("FCMPushManager", "set token = $value")
      field = value
    }

  fun registerDevice() {
    // This is the user's session token from UserManager; it can load the user from cache on first
    // call.
    val token = UserManager.getToken()
    if (TextUtils.isEmpty(token)) {
      return
    }
    val map = HashMap<String, String>()
    map["type"] = "0"
    map["deviceNum"] = JPushInterface.getRegistrationID(App.instance)
    val service = ApiClient.createService(UserApi::class.java)
    ApiClient.subscribe3(service.updatePushSettings(map), object : ApiCallback<Any>() {
      override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

      }

      override fun onSuccess(data: Any?) {

      }
    })
  }
}
