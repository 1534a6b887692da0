/*
 * Takes a permission array from its "permissions" argument and starts a PermissionRequester with a
 * fixed request code. When an activity result with that code returns, it posts to the
 * "PermissionManagerSettingResult" LiveEventBus channel whether all listed permissions are now
 * granted.
 */
package com.syravel.chat.common.permission

import android.content.Intent
import android.os.Bundle
import app.permission.PermissionRequester
import com.syravel.chat.R
import com.jeremyliao.liveeventbus.LiveEventBus
import io.common.base.BaseFragment
import permissions.dispatcher.PermissionUtils

class PermissionFragment : BaseFragment(R.layout.fragment_image_picker) {

    private val permissionRequestCode = 38179

    override fun initData(savedInstanceState: Bundle?) {
        arguments?.let {
            val p = it.getStringArray("permissions")
            permissions = p
            requestPermissions(permissions)
        }
    }

    private var permissions: Array<String>? = null

    fun requestPermissions(permissions: Array<String>?) {
        // A null array keeps the previous permissions and makes no request.
        permissions ?: return
        this.permissions = permissions
        PermissionRequester(this).request(permissionRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no permissions were ever set, the result is ignored and nothing is posted.
        val perms = permissions ?: return
        if (requestCode == permissionRequestCode) {

            // This is true only when every listed permission is granted, so a single missing one
            // posts false.
            if (PermissionUtils.hasSelfPermissions(context, *perms)) {
                LiveEventBus.get<Boolean>("PermissionManagerSettingResult").post(true)
            } else {
                LiveEventBus.get<Boolean>("PermissionManagerSettingResult").post(false)
            }
        }
    }

}
