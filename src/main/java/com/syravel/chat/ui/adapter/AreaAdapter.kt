/*
 * Binds a sectioned list of Area entries. Header rows show their letter; item rows show the
 * English name, a flag image and the dialling code. findHeaderPosition lets a caller jump to a
 * letter's section.
 */
package com.syravel.chat.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.chat.R
import com.syravel.chat.model.bean.Area

class AreaAdapter(data: MutableList<Area>?, val showTel: Boolean) : BaseSectionQuickAdapter<Area, BaseViewHolder>(
    R.layout.section_header,
    R.layout.area_item,
    data
) {
    override fun convertHeader(helper: BaseViewHolder, item: Area) {
        helper.getView<TextView>(R.id.tv_head).text = item.header
    }

    override fun convert(helper: BaseViewHolder, item: Area) {
        helper.getView<TextView>(R.id.tv_name).text = item.en
        // Prefixes the code only when showTel is set, so tel 44 shows as "+44"; otherwise the text
        // is set to empty rather than hidden.
        helper.getView<TextView>(R.id.tv_number).text = if (showTel) "+${item.tel}" else ""
        helper.setImageResource(R.id.iv_flag, item.res)
    }

    /**
     * 查找header的位置，如未找到返回-1
     */
    fun findHeaderPosition(letter: String): Int {
        // Linear scan in which the first matching header wins; -1 means that letter has no
        // section.
        for (i in data.indices) {
            if (data[i].isHeader && data[i].header == letter)
                return i
        }
        return -1
    }
}
