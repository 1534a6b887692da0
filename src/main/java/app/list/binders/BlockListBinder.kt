/*
 * Shows one blocked user per row in a swipeable list: convert fills the avatar, name and signature
 * from a BlockUIModel, and onCreateViewHolder inflates item_block and attaches the unblock swipe
 * action. The swipe label is built once in the constructor from the given context, so every row
 * holder this binder creates gets the same IconLabel object.
 */
package app.list.binders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.ImageLoader
import app.ui.label.IconLabel
import app.ui.display.util.ViewUtils
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.syravel.chat.R
import com.syravel.chat.model.ui.message.BlockUIModel
import com.syravel.chat.ui.widget.qmui.recyclerView.QMUISwipeViewHolder

class BlockListBinder(context: Context) : BaseItemBinder<BlockUIModel, QMUISwipeViewHolder>() {

    /**
     * Built once per binder, with text size and padding converted from sp and dp using the
     * constructor's context; it is handed to every new holder in onCreateViewHolder.
     */
    @JvmField
    var swipeButton: IconLabel? = IconLabel.IconLabelBuilder()
        .withTextSize(ViewUtils.sp2px(context, 14))
        .withIconSize(-1)
        .withPadding(ViewUtils.dp2px(context, 14))
        .withText(context.getString(R.string.text_unblock))
        .withIconPosition(-0x10000)
        .build()

    override fun convert(holder: QMUISwipeViewHolder, data: BlockUIModel) {
        // 头像
        ImageLoader.loadWithPlaceholder(
            holder.getView(R.id.iv_head),
            data.avatarUrl,
            true
        )
        // 昵称
        holder.setText(R.id.tv_name, data.username)
        // 签名
        holder.setText(R.id.tv_sign, data.sign)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QMUISwipeViewHolder {
        val viewHolder = QMUISwipeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_block,
                parent,
                false
            )
        )
        // Runs only when a holder is created, not on each bind, so a recycled row keeps its swipe
        // action.
        viewHolder.addSwipeAction(swipeButton)
        return viewHolder
    }
}
