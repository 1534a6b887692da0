/*
 * Offers a route to the app settings once permissions are permanently denied, and passes the
 * result into the caller's LiveData. The positive button makes sure a PermissionFragment tagged
 * "PermissionFragment" holds the permissions. It then listens on the
 * "PermissionManagerSettingResult" event channel for a Boolean and forwards it. The negative
 * button posts false.
 */
package app.permission

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ui.dialog.DialogHelper
import com.syravel.chat.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.StringUtils
import io.common.picker.PermissionFragment

object PermissionSettingsDialog {

    internal fun showSettingsDialogWithMessage(
        permissions: Array<String>,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        message: String?,
        permissionLiveData: MutableLiveData<Boolean>
    ) {
        // With a null message no dialog appears, so this path posts nothing to the LiveData.
        message?.let {
            DialogHelper.showDialog(
                message = message,
                positiveListener = { dialog, which -> onSettingsDialogPositive(fragmentManager, permissions, lifecycleOwner, permissionLiveData, dialog, which) },
                cancelListener = { dialog -> onSettingsDialogNegative(permissionLiveData, dialog) }
            )?.apply {
                setConfirmText(StringUtils.getString(R.string.settings))
            }?.apply {
                setBackPressCancelable(false)
                setOutsideCancelable(false)
            }
        }
    }

    private fun onSettingsDialogPositive(
        fragmentManager: FragmentManager,
        permissions: Array<String>,
        lifecycleOwner: LifecycleOwner,
        permissionLiveData: MutableLiveData<Boolean>,
        dialog: DialogInterface,
        which: Int
    ) {
        try {
            // Reuse an attached fragment if present, otherwise add a new one carrying the permissions
            (fragmentManager.findFragmentByTag("PermissionFragment") as? PermissionFragment)?.also { it.startPermissionRequest(permissions) } ?: run {
                fragmentManager
                    .beginTransaction()
                    .add(
                        PermissionFragment().apply {
                            arguments = bundleOf(
                                "permissions" to permissions,
                            )
                        },
                        "PermissionFragment"
                    )
                    .commitNowAllowingStateLoss()
            }
            // The observer is bound to lifecycleOwner, so it stops on destruction. Each positive
            // click registers one more observer on the same channel.
            LiveEventBus.get("PermissionManagerSettingResult", Boolean::class.java)
                .observe(lifecycleOwner) {
                    postResult(permissionLiveData, it)
                }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        // Runs after the try block, so the dialog closes even when the fragment work throws.
        dialog.dismiss()
    }

    private fun postResult(permissionLiveData: MutableLiveData<Boolean>, isGranted: Boolean) {
        permissionLiveData.postValue(isGranted)
    }

    /**
     * Declining the settings route is reported as a denial.
     */
    private fun onSettingsDialogNegative(permissionLiveData: MutableLiveData<Boolean>, dialog: DialogInterface) {
        dialog.dismiss()
        permissionLiveData.postValue(false)
    }
}
