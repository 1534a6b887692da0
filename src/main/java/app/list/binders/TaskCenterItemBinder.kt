/*
 * Shows task-center rows. The title is built from the task content plus grey progress text. The
 * action button is coloured by status, and a debounced tap on that button is sent on to the
 * adapter's shared item click listener, so the host that owns the adapter handles the action.
 */
package app.list.binders

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.util.click.ClickDebounceUtils
import app.text.span.TextSpanBuilder
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.R
import com.syravel.chat.databinding.ItemTaskCenterBinding
import com.syravel.chat.model.ui.task.TaskCenterUIModel

class TaskCenterItemBinder : QuickDataBindingItemBinder<TaskCenterUIModel, ItemTaskCenterBinding>() {

    companion object {
        /**
         * Returns a new ForegroundColorSpan in #999999 on each call, so each appended piece gets
         * its own span object.
         */
        private fun createGraySpan(): Any {
            return ForegroundColorSpan(Color.parseColor("#999999"))
        }
    }

    override fun convert(
        holder: BinderDataBindingHolder<ItemTaskCenterBinding>,
        data: TaskCenterUIModel
    ) {
        val binding = holder.dataBinding
        binding.setTaskCenter(data)

        val content = TextSpanBuilder(data.content)
        // The progress is appended only when it is non-empty. For example, content "Watch" with
        // progress "(1/3)" yields "Watch(1/3)" with "(1/3)" in grey, while empty progress leaves
        // just "Watch".
        if (data.progress.isNotEmpty()) {
            content.appendSpan(data.progress) { createGraySpan() }
        }

        // A status of 3 gives the button the colorF0F0F0 background, and every other status gets
        // colorPrimary.
        binding.actionButton.helper.setBackgroundNormal(
            ContextCompat.getColor(
                context,
                if (3 == data.status) R.color.colorF0F0F0 else R.color.colorPrimary
            )
        )
        // The title is set straight on the view after setTaskCenter, so it carries the spans built
        // above.
        binding.titleText.text = content
        try {
            ClickDebounceUtils.setDebouncedClickListener(binding.actionButton, 1000) {
                // holder.layoutPosition is read at tap time, so the host receives the row's
                // current position. If no item click listener is registered, nothing happens.
                adapter.getOnItemClickListener()?.onItemClick(adapter, it, holder.layoutPosition)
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
    ): ItemTaskCenterBinding {
        return ItemTaskCenterBinding.inflate(layoutInflater, parent, false)
    }

}
