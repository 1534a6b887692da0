/*
 * Maps a Block bean into a BlockUIModel, copying avatar, nickname, signature and user id one to
 * one without any conversion.
 */
package com.syravel.chat.model.conversion

import com.syravel.chat.model.bean.Block
import com.syravel.chat.model.ui.message.BlockUIModel

object MessageConversion {

    fun blockToBlockUIModel(block: Block): BlockUIModel {
        return BlockUIModel().also {
            it.avatarUrl = block.userHeader
            it.username = block.nickName
            it.sign = block.userSign
            it.id = block.userId
        }
    }
}
