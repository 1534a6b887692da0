/*
 * Keeps the signed-in user in memory and mirrors it as JSON under one key in a multi-process MMKV
 * store. It publishes changes through a user LiveData and a money LiveData. getCurrentUser fills
 * the in-memory user from the cache on first access and seeds location from the user's
 * coordinates. Most setters change fields of currentUser and then rewrite the whole JSON. Only
 * updateUser, saveUserInfo, setUserMoney and loadUserFromCache notify observers.
 */
package app.user

import android.graphics.Color
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.appContext
import app.bean.LocationModel
import app.common.AppLogger
import app.coroutine.appScope
import app.coroutine.fromJson
import app.coroutine.hasText
import app.coroutine.launchTask
import app.coroutine.toJsonOrEmpty
import app.network.api.model.NetworkManager
import com.syravel.chat.R
import com.syravel.chat.model.OnlineStatus
import com.syravel.chat.model.bean.User
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic
import kotlin.math.max

object UserManager {
  // key under which the current user is cached as JSON
  private const val UserInfo = "_UserInfo"

  private val moneyLiveData = MutableLiveData<Int>()
  private val userLiveData = MutableLiveData<User>()
  /**
   * Null means the user is not loaded yet or has been cleared; getCurrentUser refills it from
   * storage.
   */
  private var currentUser: User? = null
  private var ready: Boolean = false
  private var pendingCount: Int = 0
  // Read and written as UserManager.location by Kotlin callers; Java keeps getLocation/setLocation.
  @get:JvmName("currentLocation")
  @set:JvmName("updateLocation")
  var location: LocationModel? = null

  fun setLocation(location: LocationModel?) {
    this.location = location
  }

  fun setPendingCount(pendingCount: Int) {
    this.pendingCount = pendingCount
  }

  fun setReady(ready: Boolean) {
    this.ready = ready
  }

  fun setOpenFriendValidate(i: Int) {
    currentUser?.openFriendValidate = i
    currentUser?.let {
      // With no user in memory, nothing is changed or written, and observers are not notified.
      getStorage()?.putString(UserInfo, it.toJsonOrEmpty())
    }
  }

  fun setStatus(status: Int? = 0) {
    // Example: setStatus(1) stores "100", which getStatusText shows as online; null, 0 or 2 store
    // "0".
    val s = if (status == 1) "100" else "0"
    currentUser?.status = s
    currentUser?.let {
      getStorage()?.putString(UserInfo, it.toJsonOrEmpty())
    }
  }

  fun setShowLocal(showLocal: String?) {
    currentUser?.showlocal = showLocal
    currentUser?.let {
      getStorage()?.putString(UserInfo, it.toJsonOrEmpty())
    }
  }

  /**
   * 更新附近显示状态
   */
  fun setShowNearby(status: Int?) {
    currentUser?.showNearby = status
    currentUser?.let {
      getStorage()?.putString(UserInfo, it.toJsonOrEmpty())
    }
  }

  fun updateUser(user: User?) {
    saveUserInfo(user)
    // The save runs even for null, which replaces currentUser; only a non-null user is posted.
    user ?: return
    postUser(user)
  }

  fun modifyUser(user: ((User) -> Unit)) {
    // getCurrentUser may first load the cached user into currentUser, so the edit lands on the
    // object that updateUser saves.
    getCurrentUser()?.let { user.invoke(it) }
    updateUser(currentUser)
  }

  fun saveUserInfo(newUser: User?) {
    val currMoney = currentUser?.userMoney
    val newMoney = newUser?.userMoney
    // Compared before replacing. Example: 50 to 80 posts 80, 50 to 50 posts nothing, and null to
    // null posts nothing.
    val moneyUpdated = currMoney != newMoney
    currentUser = newUser
    AppLogger.error("getUserInfo SAVE=" + newUser?.id)
    getStorage().putString(UserInfo, newUser.toJsonOrEmpty())
    if (moneyUpdated) postMoney(newUser?.userMoney)
  }

  fun setUserMoney(money: Int?) {
    // Null keeps the current balance, or 0 with no user, and still reposts it; the value is not
    // clamped here.
    val mMoney = money ?: (currentUser?.userMoney ?: 0)
    currentUser?.userMoney = mMoney
    currentUser?.let {
      getStorage()?.putString(UserInfo, it.toJsonOrEmpty())
    }
    postMoney(mMoney)
  }

  fun setMyRoom(roomId: String, status: String) {
    val user = getCurrentUser() ?: return
    // An empty status or "2" clears both room fields; any other status stores the pair.
    if (status.isEmpty() || status == "2") {
      user.myRoomId = ""
      user.myRoomStatus = ""
    } else {
      user.myRoomId = roomId
      user.myRoomStatus = status
    }
    updateUser(user)
  }

  fun clearUser() {
    currentUser = null
    // Observers are not notified, so they keep the last posted user and money.
    getStorage().remove(UserInfo)
  }

  @JvmStatic
  fun refreshUser() {
    // Fire-and-forget in appScope. With no user, the request uses id "0".
    launchTask(appScope) {
      val user = NetworkManager.apiService.getUserData(getUserId())
      updateUser(user)
      user
    }
  }

  fun getLocation() = location

  fun getMoneyLiveData() = moneyLiveData

  fun getUserLiveData() = userLiveData

  fun getPendingCount() = pendingCount

  @JvmStatic
  fun getMoney() = max(0, currentUser?.userMoney ?: 0)

  fun getToken() = getCurrentUser()?.token ?: ""

  /**
   * The same values as getUserId() and getToken(), for callers that read them as properties.
   */
  val userId: String
    @JvmName("currentUserId") get() = getUserId()

  val token: String
    @JvmName("currentToken") get() = getToken()

  fun getStorage() = MMKV.mmkvWithID("_UserInfo", MMKV.MULTI_PROCESS_MODE)

  fun isReady() = ready

  @JvmStatic
  fun getStatusColor(statues: String?): Int {
    // A null or unmatched status falls back to the same grey as Offline.
    return if (statues == OnlineStatus.Online.status) {
      Color.parseColor("#11DE1E")
    } else if (statues == OnlineStatus.Busy.status) {
      Color.parseColor("#FF4F4F")
    } else if (statues == OnlineStatus.Active.status) {
      Color.parseColor("#FFCF4F")
    } else if (statues == OnlineStatus.Offline.status) {
      Color.parseColor("#999999")
    } else if (statues == OnlineStatus.Disturb.status) {
      Color.parseColor("#333333")
    } else {
      Color.parseColor("#999999")
    }
  }

  @JvmStatic
  fun getStatusText(status: String?): String {
    val textRes = when (status) {
      "0" -> R.string.text_dnd
      "10" -> R.string.text_offline
      "50" -> R.string.text_busy
      "90" -> R.string.text_active
      "100" -> R.string.text_online
      else -> R.string.text_online
    }
    return appContext.getString(textRes)
  }

  @JvmStatic
  fun getCurrentUser(): User? {
    var user = this.currentUser
    // This checks the field, not the local copy; loadUserFromCache sets the field and posts to
    // observers.
    if (currentUser == null) {
      user = loadUserFromCache() // 读取本地缓存
    }
    // Location is seeded once. If no user exists yet, a LocationModel with null fields is stored
    // and later calls won't reseed it.
    if (getLocation() == null) {
      setLocation(LocationModel().apply {
        this.latitude = user?.lat
        this.longitude = user?.lng
        this.city = user?.city
      })
    }
    return user
  }

  @JvmStatic
  fun getUserId(): String {
    val currentUser = getCurrentUser()
    // "0" with no user or id; isValidId rejects it.
    return currentUser?.id?.toString() ?: "0"
  }

  @JvmStatic
  fun isValidId(userId: String?): Boolean {
    return !TextUtils.isEmpty(userId) && !TextUtils.equals("0", userId)
  }

  @JvmStatic
  fun isZeroId(status: String? = currentUser?.status): Boolean {
    return status == "0"
  }

  @JvmStatic
  fun isFemale(): Boolean = currentUser?.sex == "0"

  @JvmStatic
  fun isZero(playerType: String?): Boolean {
    return playerType == "0"
  }

  @JvmStatic
  fun isStatusOn(status: Int = currentUser?.openFriendValidate ?: 0): Boolean {
    return status == 1
  }

  @JvmStatic
  fun hasPlayerType(playerType: String? = ""): Boolean {
    // An empty argument means checking the current user's playerType. Any non-empty value other
    // than "0" returns true.
    val mPlayerType = if (TextUtils.isEmpty(playerType)) getCurrentUser()?.let { it.playerType.toString() } ?: playerType
    else playerType
    return !TextUtils.isEmpty(mPlayerType) && !TextUtils.equals("0", mPlayerType)
  }

  @JvmStatic
  fun isLocalHidden(status: String? = ""): Boolean {
    // Null or empty falls back to the user's showlocal; "n" means hidden.
    if (status.isNullOrEmpty()) {
      return currentUser?.showlocal == "n"
    }
    return status == "n"
  }

  /**
   * 是否在附近显示
   */
  @JvmStatic
  fun isShowNearby(): Boolean {
    return currentUser?.showNearby == 1
  }

  fun loadUserFromCache(): User? {
    val userJson = getStorage().getString(UserInfo, "")
    // With no stored text, it returns null and leaves currentUser untouched.
    if (userJson.hasText().not()) return null
    val user = userJson?.fromJson(User::class.java)
    currentUser = user
    postUser(user)
    postMoney(user?.userMoney)
    return user
  }
}
