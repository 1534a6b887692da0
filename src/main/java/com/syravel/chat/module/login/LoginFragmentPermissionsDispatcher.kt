// What PermissionsDispatcher's processor generates for LoginFragment's @NeedsPermission method.
@file:JvmName("LoginFragmentPermissionsDispatcher")

package com.syravel.chat.module.login

import permissions.dispatcher.PermissionUtils

/**
 * Request code for the media permission request; onRequestPermissionsResult only acts on this
 * value.
 */
private const val REQUEST_REQUESTMEDIAPERMISSIONS: Int = 0

/**
 * All three permissions are asked for and checked together as one group.
 */
private val PERMISSION_REQUESTMEDIAPERMISSIONS: Array<String> = arrayOf(
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.RECORD_AUDIO",
    "android.permission.CAMERA"
)

/**
 * When all three are already granted, requestMediaPermissions runs at once. Otherwise the fragment
 * asks for them, and the answer comes back to onRequestPermissionsResult under request code 0.
 */
fun LoginFragment.requestMediaPermissionsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_REQUESTMEDIAPERMISSIONS)) {
        this.requestMediaPermissions()
    } else {
        this.requestPermissions(PERMISSION_REQUESTMEDIAPERMISSIONS, REQUEST_REQUESTMEDIAPERMISSIONS)
    }
}

fun LoginFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_REQUESTMEDIAPERMISSIONS -> {
            // Runs requestMediaPermissions only when the grant results all pass. A denial does
            // nothing.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                this.requestMediaPermissions()
            }
        }
    }
}
