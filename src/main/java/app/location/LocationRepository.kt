/*
 * Wraps the fused location provider. Once location permissions are granted and the device's
 * location settings pass a check, it requests high-accuracy updates with itself as the callback.
 * Each fix is stored in UserManager, reverse-geocoded on the IO dispatcher, and published through
 * addressLiveData and locationInfoLiveData, while isLocating reports whether updates are running.
 * The constructor builds both requests that the permission flow later uses. Updates stop when
 * location becomes unavailable or when the coroutine handling a fix finishes.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.bean.LocationModel
import app.coroutine.getAppScope
import app.coroutine.launchSafely
import app.media.Logger
import app.network.api.model.NetworkManager
import app.permission.PermissionHelper
import app.user.UserManager
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extending LocationCallback lets this same instance be passed to requestLocationUpdates and later
 * to removeLocationUpdates, which identifies the registration to remove by that callback object.
 */
class LocationRepository(private val mContext: Context) : LocationCallback() {
    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mLocationSettingsRequest: LocationSettingsRequest
    private var settingsClient:SettingsClient
    /**
     * Passed to startResolutionForResult, so the activity's result callback receives this code
     * when the settings dialog closes.
     */
    private val resolutionRequestCode = 38183
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(mContext)

    val addressLiveData = MutableLiveData<Address?>()
    val locationInfoLiveData = MutableLiveData<LocationModel>()
    /**
     * Starts as true before any request is made, so observers see a locating state until
     * permission is denied or the settings check fails.
     */
    val isLocating = MutableLiveData<Boolean>().apply { value = true }

    private fun postAddress(address: Address?) {
        addressLiveData.postValue(address)
    }

    /**
     * createLocationRequest must run before buildSettingsRequest because the latter reads
     * mLocationRequest, and a lateinit property read too early throws
     * UninitializedPropertyAccessException.
     */
    init {
        settingsClient = LocationServices.getSettingsClient(mContext)
        createLocationRequest()
        buildSettingsRequest()
    }

    @SuppressLint("MissingPermission")
    fun requestLocationPermission(activity: FragmentActivity) {
        // The permission result is observed with the activity as lifecycle owner, and each call to
        // this method adds another observer.
        PermissionHelper.requestPermissionLiveData(
            activity, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ).observe(activity) { isGranted ->
            if (isGranted) {
                // Updates start only if the device settings satisfy the request built in init,
                // otherwise onSettingsFailure decides whether the user can fix them.
                settingsClient.checkLocationSettings(mLocationSettingsRequest)
                    .addOnSuccessListener { response -> startLocationUpdates(response) }
                    .addOnFailureListener { e -> onSettingsFailure(activity, e) }
            } else {
                isLocating.postValue(false)
            }
        }
    }

    private fun startLocationUpdates(response: LocationSettingsResponse?) {
        Logger.forTag("LocationRepository").info("startLocation")
        // Looper.myLooper() delivers callbacks on the calling thread's looper, here the thread
        // running the settings task's success listener.
        fusedLocationClient.requestLocationUpdates(
            mLocationRequest, this, Looper.myLooper()
        )
        isLocating.postValue(true)
    }

    private fun onSettingsFailure(activity: FragmentActivity, e: Exception) {
        isLocating.postValue(false)
        // The failure is read as an ApiException to get its status code, and status codes other
        // than the two handled below are ignored.
        when ((e as ApiException).statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                Logger.warn(
                    "Location settings are not satisfied. Attempting to upgrade " +
                            "location settings "
                )
                try {
                    val rae = e as ResolvableApiException
                    // Shows the system dialog for changing settings, but updates are not started
                    // here even if the user accepts.
                    rae.startResolutionForResult(activity, resolutionRequestCode)
                } catch (e1: Exception) {
                    // the resolution dialog could not be shown; nothing else to do
                }
            }

            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                val errorMessage =
                    "Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings."
                ToastUtils.showShort(errorMessage)

            }
        }
    }

    private fun buildSettingsRequest() {
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest)
        mLocationSettingsRequest = builder.build()
    }


    private fun createLocationRequest() {
        mLocationRequest = LocationRequest()
        // Updates are wanted every 2000 ms, but may arrive as often as every 1000 ms when other
        // requests on the device produce fixes faster.
        mLocationRequest.interval = 2000
        mLocationRequest.fastestInterval = 1000
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    override fun onLocationAvailability(availability: LocationAvailability?) {
        super.onLocationAvailability(availability)
        // Comparing with false means a null availability or flag leaves updates running, and only
        // an explicit false stops them.
        if (availability?.isLocationAvailable == false) {
            stopLocationUpdates()
        }
        Logger.forTag("LocationRepository")
            .debug("isLocationAvailable = ${availability?.isLocationAvailable}")
    }


    override fun onLocationResult(result: LocationResult?) {
        // Only the newest location in a batch is processed, and earlier ones are dropped.
        result?.lastLocation?.let { location ->

            // arguments: scope, action, error handler, completion handler
            getAppScope().launchSafely(
                {
                    withContext(Dispatchers.IO) {
                        val geocoder = Geocoder(mContext, Locale.US)
                        Logger.forTag("LocationRepository")
                            .debug("latitude = ${location.latitude}  longitude = ${location.longitude}")

                        val locationData = LocationModel()
                        locationData.latitude = location.latitude
                        locationData.longitude = location.longitude
                        // Raw coordinates are saved before geocoding, so they are kept even when
                        // no address is found.
                        UserManager.location = locationData
                        val addresses =
                            geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        if (!addresses.isNullOrEmpty()) {
                            val addressData = addresses[0]
                            addressData?.let {
                                val personData = LocationModel()
                                personData.latitude = addressData.latitude
                                personData.longitude = addressData.longitude
                                personData.city = addressData.locality
                                personData.country = addressData.adminArea
                                personData.countryCode = addressData.countryCode
                                locationInfoLiveData.postValue(personData)
                                postAddress(addressData)
                            }
                        }
                    }
                }, {}, {
                    // Per the argument order noted above, this is the completion handler, so
                    // updates are removed after the coroutine for one fix finishes.
                    stopLocationUpdates()
                })

        }
    }

    fun stopLocationUpdates() {
        // Removal is asynchronous, and onStopComplete receives the resulting task once it
        // finishes.
        fusedLocationClient.removeLocationUpdates(this).addOnCompleteListener { task ->
            onStopComplete(task)
        }
    }

    /**
     * The arguments are positional, so longitude is passed before latitude with null in the second
     * slot, matching the order updateLocale expects.
     */
    suspend fun sendLocation(
        token: String?, city: String?, country: String?, latitude: Float, longitude: Float
    ) = NetworkManager.api.updateLocale(country, null, city, longitude, latitude)


    private fun onStopComplete(task: Task<Void>) {

    }

}
