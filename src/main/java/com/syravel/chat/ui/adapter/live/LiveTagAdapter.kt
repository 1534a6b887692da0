/*
 * Renders tags as chips and tracks one selected tag, exposing it both as the selectedTag field and
 * through selectedTagLiveData.
 */
package com.syravel.chat.ui.adapter.live

import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.chat.R
import io.common.widget.roundview.RTextView

class LiveTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag) {
    val selectedTagLiveData = MutableLiveData<String>()
    var selectedTag = ""

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.textTag, item)

        val tagView = holder.getView<RTextView>(R.id.textTag)

        // The selected chip gets the accent background and white text, every other chip a light
        // background and gray text. Matching is by string equality, so duplicate tag strings
        // highlight together.
        tagView.helper.backgroundColor =
            if (TextUtils.equals(selectedTag, item)) ContextCompat.getColor(context, R.color.colorAccent)
            else ContextCompat.getColor(context, R.color.colorF0F0F0)

        tagView.setTextColor(
            if (TextUtils.equals(selectedTag, item)) ContextCompat.getColor(context, R.color.white)
            else ContextCompat.getColor(context, R.color.gray)
        )

        holder.itemView.setOnClickListener {
            selectedTag = item
            // postValue hands the value to observers later on the main thread, and several quick
            // taps may reach observers only as the last value.
            selectedTagLiveData.postValue(selectedTag)
            // Redraws every row so the previously selected chip loses its highlight.
            notifyDataSetChanged()
        }
    }
}
