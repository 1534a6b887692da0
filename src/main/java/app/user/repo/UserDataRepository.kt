package app.user.repo

import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.account.UserInfoRepository
import app.common.TimeUtils
import app.coroutine.applicationScope
import app.coroutine.launch2
import app.coroutine.logWarning
import app.user.UserManager
import app.user.UserRepository
import com.syravel.chat.common.db.AppDatabase
import com.syravel.chat.common.db.model.DayTask
import com.syravel.chat.common.db.model.Relation
import com.syravel.chat.common.db.model.UserInfo
import com.syravel.chat.model.bean.ConversationShip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserDataRepository {

    /**
     * Keeps at most 30 users by id string, evicting the least recently used.
     */
    private val userInfoCache = LruCache<String, UserInfo>(30)

    fun getUserInfoCache(): LruCache<String, UserInfo> {
        return userInfoCache
    }

    fun observeCallStatus(participantId: String?): LiveData<Boolean> {
        if (participantId.isNullOrBlank()) return MutableLiveData()
        return AppDatabase.getInstance().getCallInfoDao().getCallStatusLiveData(participantId)
    }

    /**
     * The default key is today's formatted date, a dash and the current user id.
     */
    fun getOrCreateDayTask(time: String = TimeUtils.formatToday() + "-" + UserManager.getUserId()): DayTask {
        val task = AppDatabase.getInstance().getDayTaskDao().getDayTaskInfo(time)
        // A new task is not saved here; updateDayTask writes it.
        return task ?: DayTask().apply { set_date(time) }
    }

    fun getRelation2(targetId: String, userId: String = UserManager.getUserId()): Relation? {
        return AppDatabase.getInstance().getRelationDao().getRelation(targetId, userId)
    }

    fun observeUser(userId: String): LiveData<UserInfo?> {
        // Blank ids get a LiveData that never emits, before toInt could throw.
        if (userId.isBlank()) return MutableLiveData()
        // Each database emission goes through cacheUserInfo, so a null one starts a profile fetch.
        return Transformations.map(
            AppDatabase.getInstance().getUserInfoDao().getUserLiveData(userId.toInt())
        ) { user ->
            cacheUserInfo(userId, user)
        }
    }

    suspend fun loadUserInfo(userId: String): UserInfo? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; the database row wins over the server profile.
        val cached = AppDatabase.getInstance().getUserInfoDao().getUser(userId.toInt())
        return@withContext cached ?: UserInfoRepository().getUserProfile(userId).data
    }

    fun hasCompleteShip(targetId: String, userId: String = UserManager.getUserId()): Boolean {
        val relation = AppDatabase.getInstance().getRelationDao().getRelation(targetId, userId)
        // A missing relation is false, but a relation whose ship is null counts as complete.
        return relation != null && (relation.getShip() == null || relation.getShip() == ConversationShip.completeShip)
    }

    fun getFriendStatus(userId: String): String? {
        // Blank ids return "0" without touching the database.
        if (userId.isBlank()) return "0"
        return AppDatabase.getInstance().getUserInfoDao().queryUserFriendSync(userId.toInt())
    }

    fun getPlayerType(userId: String): String? {
        return AppDatabase.getInstance().getUserInfoDao().queryUserPlayerType(userId.toInt())
    }

    fun saveCallStatus(channelName: String, inCall: Boolean = false) {
        AppDatabase.getInstance().getCallInfoDao().saveCall(channelName, inCall)
    }

    fun saveRelation(targetId: String, ship: ConversationShip = ConversationShip.completeShip, rongMessageId: String = "") {
        val relationDao = AppDatabase.getInstance().getRelationDao()
        val relation = Relation().apply {
            setTargetId(targetId)
            setUserId(UserManager.getUserId())
            setShip(ship)
            // An empty message id leaves that field unset on the relation.
            if (rongMessageId.isNotEmpty()) setRongMessageId(rongMessageId)
        }
        logWarning("saveRelation  ${relationDao.saveRelation(relation)}")
    }

    /**
     * For user "12" and target "34" this gives "12to34".
     */
    fun relationKey(targetId: String): String = UserManager.getUserId() + "to" + targetId

    fun markCallActive(participantId: String?) {
        if (participantId.isNullOrBlank()) return
        AppDatabase.getInstance().getCallInfoDao().saveCall(participantId, true)
    }

    fun updateDayTask(time: String = TimeUtils.formatToday() + "-" + UserManager.getUserId(), info: DayTask.() -> Unit) {
        val task = getOrCreateDayTask(time)
        task.info()
        AppDatabase.getInstance().getDayTaskDao().updateDayTask(task)
    }

    fun updateFriendShip2(userId: String, friendUserId: String?) {
        if (userId.isBlank()) return
        // The cache is keyed by the plain user id
        userInfoCache[userId]?.apply { setFriend(friendUserId) }
        AppDatabase.getInstance().getUserInfoDao().updateFriendShip(userId.toInt(), friendUserId)
    }

    fun saveUserInfo(user: UserInfo?) {
        if (user == null) return
        userInfoCache.put(user.getId().toString(), user)
        AppDatabase.getInstance().getUserInfoDao().saveUser(user)
        AppDatabase.getInstance().getUserInfoDao().refreshRongUserInfoCache(user)
    }

    // Looks in the memory cache, then the database, and otherwise fetches the user from the server
    fun loadUser(userId: String, user: (UserInfo) -> Unit) {
        // A cached or stored user is handed to the callback first, then written back to both cache
        // and database.
        applicationScope.launch2 {
            val cached = userInfoCache[userId]
            if (cached != null) {
                user(cached)
                saveUserInfo(cached)
                return@launch2
            }
            val stored = AppDatabase.getInstance().getUserInfoDao().getUser(userId.toInt())
            if (stored != null) {
                user(stored)
                saveUserInfo(stored)
                return@launch2
            }
            UserRepository.fetchUserInfo(userId)
        }
    }

    fun updateFollow2(userId: String, isFollowing: Boolean, fansCount: Int) {
        val userIdInt = userId.toInt()
        AppDatabase.getInstance().getUserInfoDao().updateFollow(userIdInt, isFollowing, fansCount)
    }

    // Fetches the profile in the background when it isn't stored locally yet
    fun cacheUserInfo(userId: String, user: UserInfo?): UserInfo? {
        // A null user only starts a profile fetch and is never put in the cache.
        if (user == null) {
            applicationScope.launch2 {
                UserInfoRepository().getUserProfile(userId)
            }
        }
        user?.let { userInfoCache.put(userId, it) }
        return user
    }

    fun ensureUserCached(userId: String, user: UserInfo?): UserInfo? {
        cacheUserInfo(userId, user)
        return user
    }
}
