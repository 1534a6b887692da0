/*
 * Binds each VideoItem to a data-binding row and starts its image load keyed by layout position.
 * Clicks go to two nullable listener callbacks or to a user-info route. Attach and detach both
 * call showView on countryFlag, and detach also clears the image loaded for the item at the
 * holder's position.
 */
package app.video.play

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.cache.ImageLoader
import app.util.click.ClickDebounceUtils
import app.common.VideoUtils
import app.core.AppHolder
import app.coroutine.showView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.syravel.chat.R
import com.syravel.chat.databinding.AdapterVideoPlayBinding
import com.syravel.chat.model.bean.VideoItem
import com.syravel.chat.module.info.UserInfoActivity
import io.common.base.BaseRecyclerViewAdapter

class VideoPlayAdapter : BaseRecyclerViewAdapter<VideoItem, AdapterVideoPlayBinding>(R.layout.adapter_video_play) {

    /**
     * Receives the negation of the item's current follow flag, so false asks to unfollow; a null
     * userId is sent as an empty string.
     */
    var followListener: ((follow: Boolean, userId: String) -> Unit)? = null
    /**
     * The actionType codes are 1 for closeHolder, 2 for closeButton and 3 for genderIcon. Null ids
     * and names become empty strings.
     */
    var actionListener: ((actionType: Int, userId: String, nickName: String) -> Unit)? = null

    override fun convert(holder: BaseDataBindingHolder<AdapterVideoPlayBinding>, item: VideoItem) {
        ImageLoader.with(AppHolder.app).load(item.url, holder.layoutPosition)
        holder.dataBinding?.setVideoItem(item)
        holder.dataBinding?.countryFlag?.apply {
            // The dimension ratio is derived from the item's URL by VideoUtils.
            layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.also { params ->
                params.dimensionRatio = VideoUtils.getAspectRatio(item.url)
            }
        }
        holder.dataBinding?.stateBar?.clickNormalDelay {
            followListener?.invoke(!item.follow, item.userId ?: "")
        }
        holder.dataBinding?.closeHolder?.clickNormalDelay {
            actionListener?.invoke(1, item.userId ?: "", item.nickName ?: "")
        }

        // This click uses a plain listener, so it has no 1000ms debounce.
        holder.dataBinding?.genderIcon?.setOnClickListener {
            actionListener?.invoke(3, item.userId ?: "", item.nickName ?: "")
        }

        holder.dataBinding?.closeButton?.clickNormalDelay {
            actionListener?.invoke(2, item.userId ?: "", item.nickName ?: "")
        }

        holder.dataBinding?.userInfoLayout?.clickNormalDelay {
            // A null userId routes with id 0.
            UserInfoActivity.buildRoutePostcard(item.userId?.toInt() ?: 0).navigation()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseDataBindingHolder<AdapterVideoPlayBinding>) {
        super.onViewAttachedToWindow(holder)
        holder.dataBinding?.countryFlag.showView()
    }

    override fun onViewDetachedFromWindow(holder: BaseDataBindingHolder<AdapterVideoPlayBinding>) {
        super.onViewDetachedFromWindow(holder)
        holder.dataBinding?.countryFlag.showView()
        // Both checks keep data indexing in range; with 5 items, positions -1 and 5 return early.
        if (holder.layoutPosition < 0) {
            return
        }

        if (holder.layoutPosition >= data.size) {
            return
        }

        val item = data[holder.layoutPosition]
        ImageLoader.with(holder.itemView.context).clear(item.url)
    }

    // 1000ms 防抖点击；设置失败时只打印异常
    private inline fun <reified T : View> T.clickNormalDelay(crossinline block: (T) -> Unit) {
        try {
            // The clicked view is cast back to T before block runs.
            ClickDebounceUtils.bindClick(this, 1000L, View.OnClickListener { block(it as T) })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
