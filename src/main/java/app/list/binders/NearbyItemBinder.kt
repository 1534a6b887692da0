/*
 * Shows nearby users. isVideo is passed into every row as its checked state. A debounced tap on
 * the VIP icon posts the user's id to the event bus, where another observer of the same key can
 * take it up.
 */
package app.list.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.click.ClickDebounceUtils
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.databinding.ItemNearbyBinding
import com.syravel.chat.model.ui.discover.NearbyDataUIModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The same isVideo value applies to every row this binder creates.
 */
class NearbyItemBinder(private val isVideo: Boolean) :
    QuickDataBindingItemBinder<NearbyDataUIModel, ItemNearbyBinding>() {

    override fun convert(
        holder: BinderDataBindingHolder<ItemNearbyBinding>,
        data: NearbyDataUIModel
    ) {
        val binding = holder.dataBinding
        binding.setNearby(data)
        binding.setChecked(isVideo)
        try {
            ClickDebounceUtils.setDebouncedClickListener(binding.vipIcon, 1000) {
                // The key and type must match what the observer subscribes with, or the userId
                // goes unheard.
                LiveEventBus.get("videoChatFromNearList", String::class.java)
                    .post(data.userId)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding.executePendingBindings()
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemNearbyBinding {
        return ItemNearbyBinding.inflate(layoutInflater, parent, false)
    }
}
