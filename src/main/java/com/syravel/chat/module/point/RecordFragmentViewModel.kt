/*
 * Loads point records for the record list. Refresh and load-more both call the repository with the
 * current page and pass this view model as the second argument.
 */
package com.syravel.chat.module.point

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import com.syravel.chat.module.base.BaseViewModel
import app.account.PointRepository

class RecordFragmentViewModel @ViewModelInject constructor(
    application: Application,
    private val pointRepository: PointRepository
) : BaseViewModel(application) {

    override fun loadMoreData() {
        loadPoints()
    }

    override fun refreshData() {
        loadPoints()
    }

    private fun loadPoints() {
        pointRepository.loadPointData(page, this);
    }
}
