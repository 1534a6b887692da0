/*
 * View model for the cover screen. Its refresh and load-more overrides are empty, so no data is
 * fetched here.
 */
package com.syravel.chat.module.room

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import com.syravel.chat.module.base.BaseViewModel

class CoverViewModel @ViewModelInject constructor(
        application: Application
) : BaseViewModel(application) {

    override fun refreshData() {
    }

    override fun loadMoreData() {
    }
}
