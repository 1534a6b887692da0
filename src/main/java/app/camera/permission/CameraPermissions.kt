/*
 * Starts the fragment's camera once both storage-write and camera permissions are held. When
 * either is missing, it asks for both under request code 0, and the grant result starts the
 * camera.
 */
package app.camera.permission

import android.Manifest
import com.syravel.chat.module.camera.CameraFragment
import permissions.dispatcher.PermissionUtils

val cameraPermissions: Array<String> =
    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

fun CameraFragment.requestCameraPermission() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *cameraPermissions)) {
        initCamera()
    } else {
        requestPermissions(cameraPermissions, 0)
    }
}

fun CameraFragment.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        0 -> {
            // A single denied entry skips initCamera, and nothing else happens.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                initCamera()
            }
        }
    }
}
