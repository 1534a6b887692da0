/*
 * An open RecyclerView view holder base with a protected constructor.
 */
package io.common.base.paging

import androidx.recyclerview.widget.RecyclerView

open class PageViewHolder protected constructor(

) : RecyclerView.ViewHolder(null!!) {


}
