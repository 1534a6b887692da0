package com.syravel.chat.model.bean

import com.chad.library.adapter.base.entity.SectionEntity
import java.io.Serializable

/**
 * One row of the country/region list: a letter header (header set, isHeader true) or a country with
 * its dialling code (tel), locale code and flag drawable id (res, 0 when there is none). Passed back
 * to the login screens as a Serializable extra.
 */
class Area() : SectionEntity, Serializable {

    var header: String? = null

    override var isHeader: Boolean = false

    var name: String? = null
    var pinyin: String? = null
    var tel: String? = null
    var locale: String? = null
    var en: String? = null
    var res: Int = 0

    constructor(header: String, isHeader: Boolean) : this() {
        this.header = header
        this.isHeader = isHeader
    }
}
