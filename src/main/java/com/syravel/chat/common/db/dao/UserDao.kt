/*
 * Caches user profiles in the UserInfo_v2 table and serves them as one-shot reads or as LiveData
 * that re-emits when the table changes. Follow and friendship columns are updated in place by id.
 * refreshRongUserInfoCache copies a profile into RongIM's user cache so chat screens show the
 * stored name and avatar.
 */
package com.syravel.chat.common.db.dao

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.coroutine.toJsonOrEmpty
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.db.model.UserInfo
import io.rong.imkit.RongIM

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveUser(user: UserInfo): Long

    @Query("select * from UserInfo_v2")
    fun getUserAll(): LiveData<List<UserInfo>?>

    @Query("select * from UserInfo_v2 where id=:id")
    fun getUserLiveData(id: Int? = 0): LiveData<UserInfo>

    /**
     * Only follow and fansNum change; if no row has this id, nothing is written.
     */
    @Query("update UserInfo_v2 set follow=:follow,fansNum=:fansNum where id=:id")
    fun updateFollow(id: Int? = 0, follow: Boolean = false, fansNum: Int = 0)

    @Query("update UserInfo_v2 set friend=:friendShip where id=:id")
    fun updateFriendShip(id: Int? = 0, friendShip: String? = "0")

    @Query("select * from UserInfo_v2 where id=:id")
    fun getUser(id: Int? = 0): UserInfo?

    @Query("select playerType from UserInfo_v2 where id=:id")
    fun queryUserPlayerType(id: Int? = 0): String

    @Query("select follow from UserInfo_v2 where id=:id")
    fun queryUserFollowLiveData(id: Int? = 0): LiveData<Boolean>

    /**
     * The sync reads block the calling thread, which the main database permits even on the main
     * thread.
     */
    @Query("select follow from UserInfo_v2 where id=:id")
    fun queryUserFollowSync(id: Int? = 0): Boolean

    @Query("select friend from UserInfo_v2 where id=:id")
    fun queryUserFriendShipLiveData(id: Int? = 0): LiveData<String?>

    @Query("select friend from UserInfo_v2 where id=:id")
    fun queryUserFriendSync(id: Int? = 0): String?

    // Pushes the user's profile into RongIM's cache, using the bundled default avatar when no header is set
    fun refreshRongUserInfoCache(user: UserInfo) {
        // RongIM keys the user by the id as a string. An empty or null header falls back to an
        // android.resource URI for the bundled default_head drawable.
        val info = io.rong.imlib.model.UserInfo(
            user.id.toString(), user.nickName, Uri.parse(
                if (TextUtils.isEmpty(user.userHeader)) ("android.resource://" + App.instance().getPackageName() + "/" + R.drawable.default_head)
                else user.userHeader
            )
        )
        // The whole profile is serialized into extra via toJsonOrEmpty.
        info.extra = toJsonOrEmpty(user)
        RongIM.getInstance().refreshUserInfoCache(
            info
        )
    }

}
