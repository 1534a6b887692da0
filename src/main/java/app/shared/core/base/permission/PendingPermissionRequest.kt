package app.shared.core.base.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * Sends the user to this app's system settings page to grant a permission that was refused. The
 * fragment hears back in onActivityResult under the given request code and checks again there.
 */
class PendingPermissionRequest(private val fragment: Fragment) {

    fun request(requestCode: Int) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", fragment.requireContext().packageName, null)
        )
        fragment.startActivityForResult(intent, requestCode)
    }
}
