/*
 * Top-level helpers that feed and watch UserManager's LiveData. Posting uses postValue, so it
 * works from any thread; observers run on the main thread and may receive only the latest value.
 * Null money is posted as 0 and delivered as a string. Follow events come from a separate
 * LiveEventBus channel.
 */
package app.user

import androidx.lifecycle.LifecycleOwner
import com.syravel.chat.model.bean.Follow
import com.syravel.chat.model.bean.User
import com.jeremyliao.liveeventbus.LiveEventBus

fun postUser(user: User?) {
  UserManager.getUserLiveData().postValue(user)
}

fun postMoney(money: Int?) {
  UserManager.getMoneyLiveData().postValue(money ?: 0)
}

fun observeMoney(lifecycleOwner: LifecycleOwner, block: ((money: String) -> Unit)) {
  UserManager.getMoneyLiveData().observe(lifecycleOwner) { block.invoke(it.toString()) }
}

fun observeUser(lifecycleOwner: LifecycleOwner, block: ((user: User?) -> Unit)) {
  UserManager.getUserLiveData().observe(lifecycleOwner) { block.invoke(it) }
}

fun observeFollow(lifecycleOwner: LifecycleOwner, block: ((user: Follow) -> Unit)) {
  LiveEventBus.get("Follow", Follow::class.java).observe(lifecycleOwner) { block.invoke(it) }
}
