/*
 * Plain holder, not observable: changing a field refreshes no bound view.
 */
package com.syravel.chat.model.ui.live

class GiftMemberUIModel {
    var userId = 0

    var userName = ""

    var userHeader = ""

    var seatId = 0

    var oneself = false
}
