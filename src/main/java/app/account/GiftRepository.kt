/*
 * Loads the gift catalogue and sends gifts to users through the chat service. loadGiftGroups
 * fetches the list on the IO dispatcher, cuts it into pages and keeps them in the shared
 * giftGroups cache, which getGiftGroupsLiveData serves once it is filled. sendGift asks the API to
 * give the gift, picks a chat message by the type code, sends it, updates the user's money and
 * passes the result to the callback, or null from the error handler.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import app.chat2.Analytics
import app.coroutine.getAppScope
import app.coroutine.launchSafely
import app.net.paging.ApiClient
import app.net.paging.GsonUtils
import app.network.api.model.NetworkManager
import app.remote.api.GiftApi
import app.user.UserManager
import app.user.repo.UserDataRepository as UserInfoRepository
import com.syravel.chat.common.rong.content.GiftMessage
import com.syravel.chat.common.rong.sendMessage
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.model.bean.GivenGiftResult
import io.rong.imkit.RongIM
import io.rong.imlib.model.MessageContent
import io.rong.message.CommandMessage
import io.rong.message.InformationNotificationMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GiftRepository {
    private val giftGroups: MutableList<List<Gift>> = mutableListOf()

    private val giftGroupsLiveData: MutableLiveData<List<List<Gift>>> = MutableLiveData()
    fun getGiftGroupsLiveData(): MutableLiveData<List<List<Gift>>> {
        // A new LiveData is returned on every call, so callers never share one instance.
        val data = MutableLiveData<List<List<Gift>>>()
        if(giftGroups.isNotEmpty()){
            data.postValue(giftGroups.toList())
        }else{
            loadGiftGroups(data)
        }
        return data
    }

    fun sendGift(
        userIds: String,
        gift: Gift?,
        title: String? = null,
        count: Int = 1,
        type: String,
        callBackResult: ((GivenGiftResult?) -> Unit)? = null
    ) {
        getAppScope().launchSafely({
            // A null API response makes the !! throw.
            val result = withContext(Dispatchers.IO) {
                val giftApi = NetworkManager.getApiService()
                giftApi.getGifts(
                    userIds,
                    gift?.id.toString(),
                    title,
                    count,
                    type
                )!!
            }
            val content: MessageContent = when (type) {
                "f" -> {
                    Analytics.trackEvent("dqhx2q")
                    val giftMessage = GiftMessage()
                    giftMessage.content = GsonUtils.toJsonString(gift)
                    giftMessage.extra = "1"
                    giftMessage
                }

                "e" -> {
                    Analytics.trackEvent("u13c4v")
                    InformationNotificationMessage.obtain(GsonUtils.toJsonString(gift))
                }

                else -> {
                    // Any other type code sends an empty command message.
                    CommandMessage.obtain("", "")
                }
            }
            UserInfoRepository.updateCallState(userIds)
            sendMessage(RongIM.getInstance(), userIds, content) { _, message ->
                // call gifts are not kept in the conversation once sent
                if(type=="CALL"){
                    val id = message?.messageId ?: return@sendMessage
                    RongIM.getInstance().deleteMessages(intArrayOf(id), null)
                }
            }
            // The money is taken from the API result and set after the message is handed off,
            // before the callback runs.
            UserManager.setUserMoney(result.userMoney)
            result.gift = gift
            callBackResult?.invoke(result)
        }, onError = {
            callBackResult?.invoke(null)
        })
    }

    fun loadGiftGroups(data: MutableLiveData<List<List<Gift>>>?) {
        getAppScope().launchSafely({
            val response = withContext(Dispatchers.IO) {
                val service = ApiClient.createService(GiftApi::class.java)
                service.getGiftList()
            }
            // The cache is cleared before the data check, so a response with no data leaves it
            // empty and posts nothing.
            giftGroups.clear()
            response.data?.let { gifts ->
                chunkGifts(gifts, giftGroups)
                // A copy is posted, so a later clear of the cache does not change the list that
                // observers already hold.
                data?.postValue(giftGroups.toList())
            }
        }, onError = { })
    }

    // splits the gifts into pages of 8
    private fun chunkGifts(list: List<Gift>, newList: MutableList<List<Gift>>) {
        newList.clear()
        val totalCount = list.size
        val maxNumber = 8
        // For 17 gifts the pages are 0..8, 8..16 and 16..17. For 16 gifts the loop stops at end
        // 16, so no empty page is added. An empty list still gives one empty page.
        val maxIndex = totalCount / maxNumber
        var i = 0
        while (i <= maxIndex) {
            val start = i * maxNumber
            val end = minOf(totalCount, (i + 1) * maxNumber)
            val subList = list.subList(start, end)
            newList.add(subList)
            if (end == totalCount) break
            i++
        }
    }
}
