/*
 * Forwards recharge work to RechargeRepository. Loading recharges reports back to this view model
 * itself, while a receipt check reports to the callback the caller passes in. The inherited
 * refresh and load-more hooks do nothing here.
 */
package com.syravel.chat.module.mine

import android.app.Application
import android.content.Context
import androidx.hilt.lifecycle.ViewModelInject
import app.account.RechargeRepository
import app.net.paging.Callback
import com.syravel.chat.model.bean.Recharge
import com.syravel.chat.module.base.BaseViewModel

class MyGoldCoinViewModel @ViewModelInject constructor(
    application: Application,
    val orderRepository: RechargeRepository
) : BaseViewModel(application) {

    fun queryOrders(context: Context) {
        orderRepository.loadRecharges(context, this)
    }

    /**
     * The signature and signedData strings are handed to the repository unchanged, together with
     * the caller's callback.
     */
    fun verifyPurchase(
        context: Context,
        signature: String,
        signedData: String,
        action: Callback<Recharge>
    ) {
        orderRepository.submitRechargeReceipt(context, signature, signedData, action)
    }


    override fun refreshData() {

    }

    override fun loadMoreData() {

    }


}
