/*
 * Reads a permission list from the fragment arguments, starts a request through
 * PermissionRequester under a fixed request code, and when a result for that code reaches
 * onActivityResult checks the list with PermissionUtils.hasPermissions, posting true or false on
 * the "PermissionManagerSettingResult" LiveEventBus channel.
 */
package io.common.picker

import android.content.Intent
import android.os.Bundle

import com.jeremyliao.liveeventbus.LiveEventBus

import app.ids.LayoutIds
import app.permission.PermissionRequester
import io.common.base.BaseBindingFragment
import io.common.databinding.FragmentImagePickerBinding

import permission.helper.PermissionUtils

class PermissionFragment: BaseBindingFragment<FragmentImagePickerBinding>(LayoutIds.imagePicker) {
	/**
	 * Kept between the request and its result; while it is null no result is posted, so a missing
	 * "permissions" argument means no request is made and no event is sent.
	 */
	private var requestedPermissions: Array<out String>? = null
	private val permissionRequestCode = 38179

	override fun initData(savedInstanceState: Bundle?) {
		arguments?.run {
			requestedPermissions = getStringArray("permissions")
			startPermissionRequest(requestedPermissions)
		}
	}

	fun startPermissionRequest(permissions: Array<out String>?) {
		// A null list is ignored, and a non-null one replaces the list checked later in
		// onActivityResult.
		permissions?.also {
			requestedPermissions = it
			PermissionRequester(this)
				.request(permissionRequestCode)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		when (requestCode) {
			permissionRequestCode -> {
				if(requestedPermissions != null) {
					if (PermissionUtils.hasPermissions(context, *requestedPermissions!!)) {
						LiveEventBus.get<Boolean>("PermissionManagerSettingResult").post(true)
					} else {
						LiveEventBus.get<Boolean>("PermissionManagerSettingResult").post(false)
					}
				}
			}
		}
	}

}
