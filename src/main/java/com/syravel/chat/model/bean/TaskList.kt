/*
 * Describes one task's id, score, counts, status, icon, sort order and remark, all with non-null
 * defaults.
 */
package com.syravel.chat.model.bean

class TaskList {

    var id: String = ""

    var score: Int = 0

    var type: Int = 0

    var targetType: Int = 0

    var denominator: Int = 0

    var numerator: Int = 0

    var status: Int = 0

    var icon: String = ""

    var sort = 0

    var remark: String = ""

    var showProgress: Boolean = false

}
