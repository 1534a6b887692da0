/*
 * Holds state for a conversation with one peer. matchShip starts as noShip. userInfoProvider reads
 * peerId only on first access, so peerId must be set before then.
 */
package com.syravel.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import app.user.repo.UserDataRepository as UserInfoRepository
import app.account.FriendStatusRepository
import com.syravel.chat.model.bean.ConversationShip
import io.common.base.BaseViewModel

class ConversationViewModel : BaseViewModel() {
    val repoLazy = lazy { FriendStatusRepository() }
    var peerId = ""
    //默认无感情系统
    val matchShip = MutableLiveData<ConversationShip>(ConversationShip.noShip)

    val userInfoProvider = lazy { UserInfoRepository.observeUser(peerId) }

}
