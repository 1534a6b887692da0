/*
 * Keeps an in-memory list of gifts fetched from the gift API and sends gifts to a receiver.
 * loadGifts either hands back the cached list at once or triggers refreshGiftCache, which posts to
 * the same LiveData when the fetch returns. sendGift calls the API on the IO dispatcher, then
 * picks a chat message by type. It marks the relation active, sends the message, updates the
 * user's money and reports the result through the callback.
 */
package app.gift

import androidx.lifecycle.MutableLiveData
import app.chat2.Analytics
import app.coroutine.appScope
import app.coroutine.launchSafely
import app.coroutine.launchSimple
import app.net.paging.ApiClient
import app.net.paging.GsonUtils
import app.remote.api.GiftApi
import app.user.UserManager
import app.user.repo.UserDataRepository as UserInfoRepository
import com.syravel.chat.common.rong.content.GiftMessage
import com.syravel.chat.common.rong.sendMessage
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.model.bean.GivenGiftResult
import io.rong.imkit.RongIM
import io.rong.message.CommandMessage
import io.rong.message.InformationNotificationMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GiftRepository {
    /**
     * All callers share this list. refreshGiftCache replaces its contents, and loadGifts posts
     * this same list instance rather than a copy.
     */
    private val giftCache = mutableListOf<Gift>()

    fun loadGifts(): MutableLiveData<List<Gift>> {
        val data = MutableLiveData<List<Gift>>()
        // An empty cache, whether never loaded or emptied by a refresh that returned no data,
        // always goes back to the network.
        if (giftCache.isNotEmpty()) {
            data.postValue(giftCache)
        } else {
            refreshGiftCache(data)
        }
        // When a refresh is needed, this is returned before any value is set, and observers
        // receive the list once the fetch finishes.
        return data
    }

    fun sendGift(receiver: String,
                 gift: Gift?,
                 giftRecordId: String? = null,
                 giftCount: Int = 1,
                 type: String,
                 callback: ((GivenGiftResult?) -> Unit)? = null) {
        // If the block throws, the onError lambda answers the callback with null instead of a
        // result.
        appScope.launchSafely(block = {
            val response = withContext(Dispatchers.IO) {
                // gift?.id.toString() turns a null gift into the string "null" for the request.
                ApiClient.createService(GiftApi::class.java)
                        .presentGift(receiver, gift?.id.toString(), giftRecordId, giftCount, type)
            }

            val message = when (type) {
                "e" -> {
                    // Each listed type logs its own analytics event. Types "e" and "f" carry the
                    // gift serialised to JSON, while "d" and unlisted types send a command message
                    // with empty fields.
                    Analytics.trackEvent("u13c4v")
                    InformationNotificationMessage.obtain(GsonUtils.toJsonString(gift))
                }
                "f" -> {
                    Analytics.trackEvent("dqhx2q")
                    GiftMessage().apply {
                        content = GsonUtils.toJsonString(gift)
                        extra = "1"
                    }
                }
                "d" -> {
                    Analytics.trackEvent("gecmhr")
                    CommandMessage.obtain("", "")
                }
                else -> CommandMessage.obtain("", "")
            }

            UserInfoRepository.markRelationActive(receiver)

            RongIM.getInstance().sendMessage(receiver, message) { _, message ->
                // For type "e" the sent message is deleted again locally
                if (type == "e") {
                    // Deletion uses the id from the send callback, so it happens only when that
                    // message has a non-null id.
                    message?.messageId?.let {
                        RongIM.getInstance().deleteMessages(intArrayOf(it), null)
                    }
                }
            }

            UserManager.setUserMoney(response.data?.userMoney)
            response.data!!.gift = gift

            callback?.invoke(response.data)
        }, onError = { callback?.invoke(null) })
    }

    fun refreshGiftCache(data: MutableLiveData<List<Gift>>?) {
        appScope.launchSimple(block = {
            val response = withContext(Dispatchers.IO) {
                ApiClient.createService(GiftApi::class.java).getGiftList()
            }
            giftCache.clear()
            response.data?.let {
                // The cache is cleared before the null check, so a response without data leaves it
                // empty and posts nothing.
                giftCache.addAll(it)
                // With a null data argument the refresh only refills the cache.
                data?.postValue(giftCache)
            }
        })
    }
}
