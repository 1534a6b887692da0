/*
 * Asks for runtime permissions and reports the outcome through one of three callbacks, then
 * removes itself. requestWithCallbacks stores the callbacks and issues the request.
 * onRequestPermissionsResult calls the granted callback when PermissionUtils.isGranted accepts the
 * results. Otherwise it calls the denied callback when a rationale should still be shown, and the
 * permanently-denied callback when none should. While attached, the fragment locks the activity to
 * its current orientation and unlocks it in onDestroy, which also drops the callbacks.
 */
package io.common.utils.permissions

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings

import androidx.fragment.app.Fragment

import java.util.Random

import permission.helper.PermissionUtils

internal class PermissionsRequestFragment
	: Fragment() {
	// Random code from 0 to 999 marks this fragment's request; a result carrying another code runs
	// no callback but still removes the fragment.
	private val requestCode = Random().nextInt(1000)
	private var grantedCallback: (() -> Unit)? = null
	private var permanentlyDeniedCallback: (() -> Unit)? = null
	private var deniedCallback: (() -> Unit)? = null

	companion object {
		val tag: String? = PermissionsRequestFragment::class.java.canonicalName

		fun newInstance() = PermissionsRequestFragment()
	}

	private fun removeFragment() =
		fragmentManager?.beginTransaction()?.remove(this)?.commitNowAllowingStateLoss()

	@TargetApi(Build.VERSION_CODES.M)
	fun requestWithCallbacks(
		permissions: Array<out String>,
		requiresPermission: () -> Unit,
		permanentlyDenied: (() -> Unit)?,
		denied: (() -> Unit)?
	) {
		grantedCallback = requiresPermission
		permanentlyDeniedCallback = permanentlyDenied
		deniedCallback = denied
		requestPermissions(permissions, requestCode)
	}

	@TargetApi(Build.VERSION_CODES.M)
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if(requestCode == this.requestCode) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(activity)) {
				grantedCallback?.invoke()
			} else {
				deniedCallback?.invoke()
			}
		}
		removeFragment()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Retained and orientation-locked so that a rotation during the system dialog does not
		// recreate the fragment and lose the stored callbacks.
		retainInstance = true
		activity?.requestedOrientation =
			if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			} else {
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
			}
	}

	override fun onDestroy() {
		super.onDestroy()
		activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
		grantedCallback = null
		permanentlyDeniedCallback = null
		deniedCallback = null
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == this.requestCode) {
			if (PermissionUtils.isGranted(*grantResults)) {
				grantedCallback?.invoke()
			} else {
				// A denial with no rationale to show is treated as permanent.
				if(PermissionUtils.shouldShowRationale(this, *permissions)) {
					deniedCallback?.invoke()
				} else {
					permanentlyDeniedCallback?.invoke()
				}
			}
		}
		removeFragment()
	}
}
