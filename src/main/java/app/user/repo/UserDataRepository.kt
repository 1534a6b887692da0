/*
 * Keeps the signed-in user's view of other users, relations, call status and daily tasks, reading
 * and writing them through the app database's DAOs and a small in-memory cache of profiles keyed
 * by user id strings. Profile lookups try the memory cache, then the database, then a server fetch
 * through UserInfoRepository, and saveUserInfo writes a found profile to the cache, the user table
 * and the Rong user info cache. Relations and day tasks take the current user id from UserManager
 * by default, so that id must be set before those calls. Methods that parse the id with toInt
 * throw NumberFormatException on non-numeric ids, and only some of them check for blank ids first.
 */
package app.user.repo

import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.account.UserInfoRepository
import app.common.TimeUtils
import app.coroutine.appScope as applicationScope
import app.coroutine.launchSimple as launch2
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
     * Holds at most 30 profiles, since LruCache counts each entry as one by default. saveUserInfo
     * keys entries by user.id.toString(), while cacheUserInfo and updateFriendShip2 use the id
     * string they are given.
     */
    private val userInfoCache = LruCache<String, UserInfo>(30)

    fun getUserInfoCache(): LruCache<String, UserInfo> {
        return userInfoCache
    }

    fun observeCallStatus(participantId: String?): LiveData<Boolean?> {
        // A blank id gets a LiveData that never emits, so the database is not queried.
        if (participantId.isNullOrBlank()) return MutableLiveData()
        return AppDatabase.getDatabase().callInfoDao.getCallStatusLiveData(participantId)
    }

    /**
     * The default key is today's formatted date, a dash and the current user id, so user 42 gets
     * "<today>-42". When no row matches, the new DayTask is returned unsaved, and only
     * updateDayTask writes it.
     */
    fun getOrCreateDayTask(time: String = TimeUtils.formatToday() + "-" + UserManager.getUserId()): DayTask {
        val task = AppDatabase.getDatabase().dayTaskDao.getDayTaskInfo(time)
        return task ?: DayTask().apply { _date = time }
    }

    fun getRelation2(targetId: String, userId: String = UserManager.getUserId()): Relation? {
        return AppDatabase.getDatabase().relationDao.getRelation(targetId, userId)
    }

    fun observeUser(userId: String): LiveData<UserInfo?> {
        if (userId.isBlank()) return MutableLiveData()
        // Every database emission passes through cacheUserInfo, so a present row refreshes the
        // cache and a missing row starts a background server fetch while observers receive null.
        return Transformations.map(
            AppDatabase.getDatabase().userDao.getUserLiveData(userId.toInt())
        ) { user ->
            cacheUserInfo(userId, user)
        }
    }

    suspend fun loadUserInfo(userId: String): UserInfo? = withContext(Dispatchers.IO) {
        val cached = AppDatabase.getDatabase().userDao.getUser(userId.toInt())
        // The database row wins, and the server result is returned without being saved here.
        return@withContext cached ?: UserInfoRepository().fetchUserInfo(userId).data
    }

    fun hasCompleteShip(targetId: String, userId: String = UserManager.getUserId()): Boolean {
        val relation = AppDatabase.getDatabase().relationDao.getRelation(targetId, userId)
        // A relation with no ship counts as complete, and a missing relation gives false.
        return relation != null && (relation.ship == null || relation.ship == ConversationShip.completeShip)
    }

    fun getFriendStatus(userId: String): String? {
        // A blank id returns "0" before toInt could throw.
        if (userId.isBlank()) return "0"
        return AppDatabase.getDatabase().userDao.queryUserFriendSync(userId.toInt())
    }

    fun getPlayerType(userId: String): String? {
        return AppDatabase.getDatabase().userDao.queryUserPlayerType(userId.toInt())
    }

    fun saveCallStatus(channelName: String, inCall: Boolean = false) {
        AppDatabase.getDatabase().callInfoDao.saveCall(channelName, inCall)
    }

    fun saveRelation(targetId: String, ship: ConversationShip = ConversationShip.completeShip, rongMessageId: String = "") {
        val relationDao = AppDatabase.getDatabase().relationDao
        val relation = Relation().apply {
            this.targetId = targetId
            this.userId = UserManager.getUserId()
            this.ship = ship
            // An empty message id leaves the field at whatever Relation sets by default.
            if (rongMessageId.isNotEmpty()) this.rongMessageId = rongMessageId
        }
        // The DAO's result is only logged, not returned.
        logWarning("saveRelation  ${relationDao.saveRelation(relation)}")
    }

    /**
     * For current user "7" and target "9", this gives "7to9".
     */
    fun relationKey(targetId: String): String = UserManager.getUserId() + "to" + targetId

    fun markCallActive(participantId: String?) {
        if (participantId.isNullOrBlank()) return
        AppDatabase.getDatabase().callInfoDao.saveCall(participantId, true)
    }

    /**
     * The lambda runs on the stored task or on a new one keyed by time, and the result is then
     * passed to updateDayTask.
     */
    fun updateDayTask(time: String = TimeUtils.formatToday() + "-" + UserManager.getUserId(), info: DayTask.() -> Unit) {
        val task = getOrCreateDayTask(time)
        task.info()
        AppDatabase.getDatabase().dayTaskDao.updateDayTask(task)
    }

    fun updateFriendShip2(userId: String, friendUserId: String?) {
        if (userId.isBlank()) return
        // The cache is keyed by the plain user id
        userInfoCache[userId]?.apply { friend = friendUserId }
        AppDatabase.getDatabase().userDao.updateFriendShip(userId.toInt(), friendUserId)
    }

    fun saveUserInfo(user: UserInfo?) {
        if (user == null) return
        // The key comes from the user's own id, so a later lookup by that id string finds it.
        userInfoCache.put(user.id.toString(), user)
        AppDatabase.getDatabase().userDao.saveUser(user)
        AppDatabase.getDatabase().userDao.refreshRongUserInfoCache(user)
    }

    // Looks in the memory cache, then the database, and otherwise fetches the user from the server
    fun loadUser(userId: String, user: (UserInfo) -> Unit) {
        // The callback runs inside this coroutine, and it is never called when the cache, the
        // database and the server all have no user.
        applicationScope.launch2 {
            val cached = userInfoCache[userId]
            if (cached != null) {
                user(cached)
                // A cache hit is saved again, so the database and the Rong cache get the in-memory
                // copy.
                saveUserInfo(cached)
                return@launch2
            }
            val stored = AppDatabase.getDatabase().userDao.getUser(userId.toInt())
            if (stored != null) {
                user(stored)
                saveUserInfo(stored)
                return@launch2
            }
            UserInfoRepository().fetchUserInfo(userId).data?.let { fetched ->
                user(fetched)
                saveUserInfo(fetched)
            }
        }
    }

    fun updateFollow2(userId: String, isFollowing: Boolean, fansCount: Int) {
        // A non-numeric id throws here, before the update.
        val userIdInt = userId.toInt()
        AppDatabase.getDatabase().userDao.updateFollow(userIdInt, isFollowing, fansCount)
    }

    // Fetches the profile in the background when it isn't stored locally yet
    fun cacheUserInfo(userId: String, user: UserInfo?): UserInfo? {
        if (user == null) {
            applicationScope.launch2 {
                // The fetched result is not used here, so this call still returns null.
                UserInfoRepository().fetchUserInfo(userId)
            }
        }
        user?.let { userInfoCache.put(userId, it) }
        return user
    }

    fun ensureUserCached(userId: String, user: UserInfo?): UserInfo? {
        cacheUserInfo(userId, user)
        return user
    }

    /**
     * Callers that hold the repository as an instance (UserInfoRepository.instance) get this object.
     */
    val instance: UserDataRepository
        get() = this

    suspend fun getUserInfo(userId: String): UserInfo? = loadUserInfo(userId)

    /**
     * Memory cache first, then the database, then the server.
     */
    suspend fun getOrFetchUserInfo(userId: String): UserInfo? = userInfoCache[userId] ?: loadUserInfo(userId)

    fun getRelation(targetId: String): Relation? = getRelation2(targetId)

    fun hasRelation(targetId: String): Boolean = getRelation2(targetId) != null

    /**
     * Makes sure a relation with the target exists, as after sending it something.
     */
    fun markRelationActive(targetId: String) {
        // A missing relation is saved with the complete ship and no message id.
        if (!hasRelation(targetId)) saveRelation(targetId)
    }

    fun updateCallState(participantId: String?) = markCallActive(participantId)

    fun updateShip(targetId: String, ship: ConversationShip) = updateRelation(targetId, ship)

    /**
     * Updates the stored relation's ship (and message id, when given), or saves a new relation.
     */
    fun updateRelation(targetId: String, ship: ConversationShip = ConversationShip.completeShip, rongMessageId: String = "") {
        // With no stored relation, saveRelation creates one from the same arguments.
        val relation = getRelation2(targetId) ?: return saveRelation(targetId, ship, rongMessageId)
        relation.ship = ship
        if (rongMessageId.isNotEmpty()) relation.rongMessageId = rongMessageId
        // The loaded relation is saved back, so fields other than ship and the message id stay as
        // stored.
        AppDatabase.getDatabase().relationDao.saveRelation(relation)
    }

    fun updateFriendShip(userId: String, friendUserId: String?) = updateFriendShip2(userId, friendUserId)

    /**
     * Applies the change to the stored user (memory cache or database) and saves it; nothing
     * happens when the user is not stored.
     */
    fun updateUser(userId: String, change: UserInfo.() -> Unit) {
        if (userId.isBlank()) return
        val user = userInfoCache[userId] ?: AppDatabase.getDatabase().userDao.getUser(userId.toInt()) ?: return
        user.change()
        // Saving also re-caches the user under its own id and writes it to the database.
        saveUserInfo(user)
    }
}
