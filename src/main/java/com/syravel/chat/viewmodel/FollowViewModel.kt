/*
 * Handles following and unfollowing the user whose id is in userId, which must be set before
 * either method is called. followUser sends the request through the repository, records the new
 * flag, posts the result on two event buses, updates the stored user data and emits a fresh
 * Follow.
 */
package com.syravel.chat.viewmodel

import androidx.lifecycle.LiveData
import app.account.FollowSuspendRepository
import app.account.LanguageRepository
import app.user.repo.UserDataRepository as UserInfoRepository
import app.common.AppLogger
import com.syravel.chat.model.bean.Follow
import com.jeremyliao.liveeventbus.LiveEventBus
import io.common.base.BaseViewModel
import app.coroutine.createLiveData

open class FollowViewModel : BaseViewModel() {

    val followRepository: FollowSuspendRepository = FollowSuspendRepository()

    val statusRepository: LanguageRepository = LanguageRepository()

    var userId: String = ""

    var followed: Boolean = false

    fun followUser(follow: Boolean): LiveData<Follow> = createLiveData {
        AppLogger.error("follow =$userId")
        // A blank id ends the block without emitting anything, so observers receive no value.
        if (userId.isBlank()) return@createLiveData
        val follow1 = followRepository.fetchFollow(userId, follow)
        // A null reply skips everything below: nothing is posted or emitted, and followed keeps
        // its old value.
        if (follow1 != null) {
            follow1.followed = follow
            follow1.userId = userId
            followed = follow

            // 发送消息通知
            LiveEventBus.get<Follow>("Follow").post(follow1)
            org.greenrobot.eventbus.EventBus.getDefault().post(follow1)

            // A missing fans count is stored as 0.
            UserInfoRepository.updateFollow2(userId, followed,follow1.fansNum ?: 0)

            // 返回结果
            emit(Follow(follow1.fansNum, userId, follow))
        }

    }

    /**
     * Saves "1" or "0" under userId, then emits the opposite of the flag it was given.
     */
    fun getFollowStateLiveData(follow: Boolean): LiveData<Boolean> = createLiveData {
        statusRepository.saveLanguage(userId, if (follow) "1" else "0")
        emit(!follow)
    }

}
