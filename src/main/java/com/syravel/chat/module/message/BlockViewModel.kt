/*
 * Loads pages of the block list: refresh and load-more both go through loadBlockList.
 */
package com.syravel.chat.module.message

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import app.account.SafetyRepository
import com.syravel.chat.module.base.BaseViewModel

class BlockViewModel @ViewModelInject constructor(
    application: Application,
    val commonRepository: SafetyRepository,
) : BaseViewModel(application) {
    override fun refreshData() {
        loadBlockList()
    }

    override fun loadMoreData() {
        loadBlockList()
    }

    fun loadBlockList() {
        startRefreshing()
        // Which page is fetched depends on the base class's page value, since both triggers share
        // this call.
        commonRepository.loadBlockList(page, this)
    }
}
