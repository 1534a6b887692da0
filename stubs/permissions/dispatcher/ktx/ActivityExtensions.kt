// Stand-in for PermissionsDispatcher ktx (com.github.permissions-dispatcher:ktx, not served): called members only, written from the callers.
package permissions.dispatcher.ktx

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import permissions.dispatcher.PermissionRequest

/** Starts the request built by constructPermissionsRequest. */
interface PermissionsRequester {
    fun launch()
}

/**
 * A request for [permissions] on this activity. launch(): all held -> requiresPermission; otherwise,
 * when the system would explain first and onShowRationale is given, that decides (proceed asks,
 * cancel counts as denied); then the system asks, and the answer goes to requiresPermission (all
 * granted), onPermissionDenied (denied, may ask again) or onNeverAskAgain (denied for good).
 */
fun FragmentActivity.constructPermissionsRequest(
    vararg permissions: String,
    onShowRationale: ((PermissionRequest) -> Unit)? = null,
    onPermissionDenied: (() -> Unit)? = null,
    onNeverAskAgain: (() -> Unit)? = null,
    requiresPermission: () -> Unit
): PermissionsRequester {
    val activity = this
    val wanted = arrayOf(*permissions)
    return object : PermissionsRequester {
        override fun launch() {
            if (wanted.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
                requiresPermission()
                return
            }
            val ask = {
                val fragment = RequestFragment()
                fragment.permissions = wanted
                fragment.onGranted = requiresPermission
                fragment.onDenied = onPermissionDenied
                fragment.onNeverAskAgain = onNeverAskAgain
                activity.supportFragmentManager.beginTransaction()
                    .add(fragment, RequestFragment.TAG).commitNowAllowingStateLoss()
            }
            val explain = onShowRationale
            if (explain != null && wanted.any { activity.shouldShowRequestPermissionRationale(it) }) {
                explain(object : PermissionRequest {
                    override fun proceed() = ask()
                    override fun cancel() {
                        onPermissionDenied?.invoke()
                    }
                })
            } else {
                ask()
            }
        }
    }
}

/** Headless fragment that asks the system once and removes itself with the answer. */
class RequestFragment : Fragment() {
    internal var permissions: Array<String> = emptyArray()
    internal var onGranted: (() -> Unit)? = null
    internal var onDenied: (() -> Unit)? = null
    internal var onNeverAskAgain: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (permissions.isEmpty()) {
            remove()
            return
        }
        @Suppress("DEPRECATION")
        requestPermissions(permissions, REQUEST_CODE)
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, perms: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults)
        if (requestCode != REQUEST_CODE) return
        when {
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> onGranted?.invoke()
            perms.any { shouldShowRequestPermissionRationale(it) } -> onDenied?.invoke()
            else -> onNeverAskAgain?.invoke()
        }
        remove()
    }

    private fun remove() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "permissions.dispatcher.ktx.RequestFragment"
        private const val REQUEST_CODE = 0x5a
    }
}
