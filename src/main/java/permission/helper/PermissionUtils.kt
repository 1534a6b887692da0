package permission.helper

import android.content.Context
import androidx.fragment.app.Fragment
import permissions.dispatcher.PermissionUtils as Dispatcher

/**
 * Runtime permission checks, on PermissionsDispatcher's helpers.
 */
object PermissionUtils {
    /** True when every result is PERMISSION_GRANTED (and there is at least one). */
    @JvmStatic
    fun isGranted(vararg grantResults: Int): Boolean = Dispatcher.verifyPermissions(*grantResults)

    /** True when the system would show a rationale for any of the permissions. */
    @JvmStatic
    fun shouldShowRationale(fragment: Fragment, vararg permissions: String): Boolean =
        Dispatcher.shouldShowRequestPermissionRationale(fragment, *permissions)

    @JvmStatic
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean =
        context != null && Dispatcher.hasSelfPermissions(context, *permissions)
}
