/*
 * Maps recharge offers and order records to display models, turning their numbers and timestamps
 * into strings. The two functions share no state and each builds a fresh model.
 */
package com.syravel.chat.model.conversion

import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.model.bean.Order
import com.syravel.chat.model.bean.Recharge
import com.syravel.chat.model.ui.mine.GoldCoinUIModel
import com.syravel.chat.model.ui.mine.TransactionsUIModel
import app.common.AppUtils

object RechargeConversion {


    fun rechargeDataGoldCoinUIModel(recharge: Recharge): GoldCoinUIModel {
        val goldCoinUIModel = GoldCoinUIModel()
        goldCoinUIModel.num = recharge.beansBase.toString()
        goldCoinUIModel.coinGive = recharge.beansOff.toString()
        goldCoinUIModel.discount = recharge.rightTag
        // payMoney is passed unchanged into the R.string.text_us_ template, so that template's
        // placeholder decides how the price is printed.
        goldCoinUIModel.money = String.format(
            App.instance.getString(R.string.text_us_),
            recharge.payMoney
        )
        // A null payDesc becomes an empty string, so this model's payDesc is never null.
        goldCoinUIModel.payDesc = recharge.payDesc ?: ""
        return goldCoinUIModel

    }

    fun rechargeDataTransactions(order: Order): TransactionsUIModel {
        val transactionsUIModel = TransactionsUIModel()
        transactionsUIModel.type = order.typeDesc
        transactionsUIModel.money = order.changeBeans.toString()
        transactionsUIModel.time = AppUtils.formatTimestamp(order.createTime)
        return transactionsUIModel
    }

}
