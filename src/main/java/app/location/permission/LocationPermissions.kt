/*
 * Runs the near-list fragment's location lookup once fine and coarse location permissions are both
 * held, and requests them under code 2 otherwise. The grant handler either retries the lookup or,
 * if any permission was refused, calls onLocationDenied.
 */
package app.location.permission

import android.Manifest
import com.syravel.chat.module.discover.NearListFragment
import permissions.dispatcher.PermissionUtils

val locationPermissions: Array<String> =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

fun NearListFragment.requestLocationPermission() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *locationPermissions)) {
        requestLocation()
    } else {
        requestPermissions(locationPermissions, 2)
    }
}

fun NearListFragment.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Other request codes fall through the when and are ignored.
        2 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestLocation()
            } else {
                onLocationDenied()
            }
        }
    }
}
