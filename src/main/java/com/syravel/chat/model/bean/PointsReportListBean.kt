package com.syravel.chat.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the points report list. state: 1 today header, 2 today entry, 3 week header, 4 week
 * entry. Headers show as item type 1 and entries as item type 2.
 */
class PointsReportListBean(
    var message: String? = null,
    var num: String = "0",
    var type: String? = null,
    var img: String? = null,
    var state: Int
) : MultiItemEntity {

    constructor(state: Int) : this(null, "0", null, null, state)

    override val itemType: Int
        get() = if (state == 1 || state == 3) 1 else 2
}
