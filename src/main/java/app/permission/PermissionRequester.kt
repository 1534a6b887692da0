package app.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * Opens this app's page in the system settings from a fragment, so the user can grant there what
 * was denied for good. The result comes back to the fragment's onActivityResult under the request
 * code given.
 */
class PermissionRequester(private val fragment: Fragment) {

    fun request(requestCode: Int) {
        val context = fragment.requireContext()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        fragment.startActivityForResult(intent, requestCode)
    }
}
