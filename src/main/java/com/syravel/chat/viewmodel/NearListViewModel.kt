/*
 * Loads a paged list of nearby users filtered by genderFilter, and sends the device's location to
 * the server. Refresh and load-more both call loadNearList, which hands the current pageIndex,
 * page and hasMore to the repository together with this view model. This class never changes
 * pageIndex or hasMore itself.
 */
package com.syravel.chat.viewmodel

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import app.account.NearRepository
import app.bean.LocationModel
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.module.base.BaseViewModel
import io.reactivex.Observable as Observable2

class NearListViewModel @ViewModelInject constructor(
    application: Application,
    private val discoverRepository: NearRepository
) : BaseViewModel(application) {

    var pageIndex: Int = 0

    var hasMore: Boolean = false

    var genderFilter: String = "0"

    override fun loadMoreData() {
        loadNearList()
    }

    override fun refreshData() {
        loadNearList()
    }

    fun loadNearList() {
        startRefreshing()
        discoverRepository.loadNearby(genderFilter, pageIndex, page, hasMore, this)
    }

    fun requestNearby(location: LocationModel?): Observable2<ApiResponse<Any>> {
        // A null location, or missing coordinates, are sent as 0 for longitude and latitude, while
        // the country and city fields are passed on as null.
        return discoverRepository.updateLocation(location?.country, location?.countryCode,location?.city, location?.longitude?.toFloat() ?: 0f,location?.latitude?.toFloat() ?: 0f)
    }
}
