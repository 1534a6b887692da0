/*
 * Links a LocationRepository to the UI. setActivity asks the repository to request location
 * permission, and locationLive exposes the repository's location LiveData. handleLocation stores a
 * received location on UserManager, then uploads its country, city and coordinates through
 * NetworkManager.
 */
package com.syravel.chat.common.google.location

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bean.LocationModel
import app.coroutine.launchSimple
import app.core.AppHolder
import app.location.LocationRepository
import app.network.api.model.NetworkManager
import app.user.UserManager
import io.common.base.BaseViewModel

class LocationViewModel : BaseViewModel() {

    private val locationHelper =
        LocationRepository(AppHolder.app)

    /**
     * The repository sets up its location request in its own constructor; updates start once
     * setActivity's permission request is granted (LocationRepository.requestLocationPermission).
     */

    val locationLive: MutableLiveData<LocationModel> = locationHelper.locationInfoLiveData

    fun handleLocation(location: LocationModel?) {
        // A null location is ignored, so neither UserManager nor the server is updated.
        location ?: return
        UserManager.location = location
        uploadLocation(
            location.country,
            location.countryCode,
            location.city,
            location.longitude?.toFloat() ?: 0f,
            location.latitude?.toFloat() ?: 0f
        )
    }

    fun setActivity(act: FragmentActivity) {
        locationHelper.requestLocationPermission(act)
    }

    fun uploadLocation(
        country: String?,
        countryCode: String?,
        city: String?,
        longitude: Float,
        latitude: Float
    ) {
        // The upload is launched on viewModelScope and nothing is returned to the caller, so
        // callers cannot observe success or failure.
        viewModelScope.launchSimple {
            NetworkManager.api.updateLocale(
                country,
                countryCode,
                city,
                longitude,
                latitude
            )
        }
    }
}
