/*
 * Feeds the transactions list by asking RechargeRepository for transactions, with this view model
 * as the receiver.
 */
package com.syravel.chat.module.mine

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import app.account.RechargeRepository
import com.syravel.chat.module.base.BaseViewModel

class TransactionsViewModel  @ViewModelInject constructor(
    application: Application,
    val orderRepository: RechargeRepository
) : BaseViewModel(application) {

    override fun refreshData() {
        loadTransactions()
    }

    override fun loadMoreData() {
        loadTransactions()
    }

    /**
     * Refresh and load-more send the same request, so the page fetched depends only on the
     * inherited page value at call time.
     */
    fun loadTransactions() {
        orderRepository.loadTransactions(page, this)
    }
}
