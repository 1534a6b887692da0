/*
 * Loads the call log list through CallLogRepository for both refresh and load-more. The view model
 * passes itself as the callback, together with forceRefresh and the current page.
 */
package com.syravel.chat.viewmodel

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import app.account.CallLogRepository
import com.syravel.chat.module.base.BaseViewModel

class CallLogViewModel @ViewModelInject constructor(
    application: Application,
    private val callRepositoryV2: CallLogRepository
) : BaseViewModel(application) {

    var forceRefresh = false

    override fun loadMoreData() {
        loadCallLogs()
    }

    override fun refreshData() {
        loadCallLogs()
    }

    fun loadCallLogs() {
        // Refresh state starts before the repository call, which reports back to this view model.
        startRefreshing()
        callRepositoryV2.loadCallLogs(forceRefresh, page, this@CallLogViewModel)
    }
}
