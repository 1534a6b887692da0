/*
 * Runs Android runtime permission requests and reports the outcome through a LiveData.
 * requestPermissionLiveData creates the LiveData and passes it to requestPermissions, which
 * registers the callbacks. These show a rationale dialog before proceeding, post false on denial
 * and true on grant, and open PermissionSettingsDialog when the user has chosen never to be asked
 * again. Results arrive later through postValue, so callers must observe the returned LiveData
 * rather than read it right away.
 */
package app.permission

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.ui.dialog.DialogHelper
import com.syravel.chat.R
import com.blankj.utilcode.util.StringUtils
import permissions.dispatcher.ktx.constructPermissionsRequest
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

object PermissionHelper {

    /**
     * Positive rationale choice: closes the dialog, then lets the paused request go on to the
     * system permission prompt.
     */
    private fun proceedRequest(request: permissions.dispatcher.PermissionRequest, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        request.proceed()
    }

    /**
     * Cancel path of the rationale dialog: closes it and abandons the paused request.
     */
    private fun cancelRequest(request: permissions.dispatcher.PermissionRequest, dialog: DialogInterface) {
        dialog.dismiss()
        request.cancel()
    }

    /**
     * Only reports whether every listed permission is already held; it never prompts.
     */
    fun arePermissionsGranted(context: Context, permissions: Array<String>): Boolean {
        return PermissionUtils.hasSelfPermissions(context, *permissions)
    }


    private fun showRationaleDialog(
        request: permissions.dispatcher.PermissionRequest,
        message: String
    ) {
        // Both buttons settle the paused request. Back presses and outside taps are disabled, so
        // the user must pick one of them.
        DialogHelper.showDialog(
            message = message,
            positiveListener = { dialog, which -> proceedRequest(request, dialog, which) },
            cancelListener = { dialog -> cancelRequest(request, dialog) }
        )?.apply {
            setConfirmText(StringUtils.getString(R.string.settings))
        }?.apply {
            setBackPressCancelable(false)
            setOutsideCancelable(false)
        }
    }


    private fun requestPermissions(
        activity: FragmentActivity,
        permissions: Array<String>,
        message: String?,
        permissionLiveData: MutableLiveData<Boolean>,
        showRational: Boolean,
    ) {
        activity.constructPermissionsRequest(
            *permissions,
            onShowRationale = { request: PermissionRequest ->
                if (showRational) {
                    // With rationale enabled but no message, there is nothing to show, so the
                    // request goes straight to the system prompt.
                    message?.let {
                        showRationaleDialog(request, it)
                    }
                        ?: run {
                            request.proceed()
                        }
                } else {
                    // With showRational false, the rationale step is skipped silently.
                    request.proceed()
                }
            },
            onPermissionDenied = {
                permissionLiveData.postValue(false)
            },
            onNeverAskAgain = {
                val fragmentManager = activity.supportFragmentManager
                PermissionSettingsDialog.showSettingsDialogWithMessage(
                    permissions,
                    activity,
                    fragmentManager,
                    message,
                    permissionLiveData
                )
            },
            requiresPermission = {
                permissionLiveData.postValue(true)
            }
        ).launch()
    }

    // 使用封装的方法请求权限
    fun requestPermissionLiveData(
        activity: FragmentActivity,
        permissions: Array<String>,
        message: String? = null,
        showRational: Boolean = true,
    ): MutableLiveData<Boolean> {
        // Starts with no value; it gets one only when a grant, denial or settings callback posts
        // one.
        val permissionLiveData = MutableLiveData<Boolean>()
        // Any exception thrown while building or launching the request is only printed. The caller
        // still gets the LiveData, which then may never receive a value.
        try {
            requestPermissions(
                activity = activity,
                permissions= permissions,
                message= message,
                permissionLiveData = permissionLiveData,
                showRational = showRational,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return permissionLiveData
    }

}
