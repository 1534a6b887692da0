// What PermissionsDispatcher's processor generates for VoiceLiveFragment's @NeedsPermission and
// @OnPermissionDenied methods.
@file:JvmName("VoiceLiveFragmentPermissionsDispatcher")

package com.syravel.chat.module.room

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_TAKESEAT: Int = 0

private val PERMISSION_TAKESEAT: Array<String> = arrayOf("android.permission.RECORD_AUDIO")

private var PENDING_TAKESEAT: GrantableRequest? = null

private const val REQUEST_STARTAUDIO: Int = 1

private val PERMISSION_STARTAUDIO: Array<String> = arrayOf("android.permission.RECORD_AUDIO")

private const val REQUEST_STARTINIT: Int = 2

private val PERMISSION_STARTINIT: Array<String> = arrayOf(
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.RECORD_AUDIO"
)

fun VoiceLiveFragment.takeSeatWithPermissionCheck(seatId: Int) {
    if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_TAKESEAT)) {
        this.takeSeat(seatId)
    } else {
        PENDING_TAKESEAT = VoiceLiveFragmentTakeSeatPermissionRequest(this, seatId)
        this.requestPermissions(PERMISSION_TAKESEAT, REQUEST_TAKESEAT)
    }
}

fun VoiceLiveFragment.startAudioWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_STARTAUDIO)) {
        this.startAudio()
    } else {
        this.requestPermissions(PERMISSION_STARTAUDIO, REQUEST_STARTAUDIO)
    }
}

fun VoiceLiveFragment.startInitWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_STARTINIT)) {
        this.startInit()
    } else {
        this.requestPermissions(PERMISSION_STARTINIT, REQUEST_STARTINIT)
    }
}

fun VoiceLiveFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_TAKESEAT -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_TAKESEAT?.grant()
            } else {
                this.onRecordAudioDenied()
            }
            PENDING_TAKESEAT = null
        }
        REQUEST_STARTAUDIO -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                this.startAudio()
            } else {
                this.onRecordAudioDenied()
            }
        }
        REQUEST_STARTINIT -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                this.startInit()
            } else {
                this.onStoragePermissionDenied()
            }
        }
    }
}

private class VoiceLiveFragmentTakeSeatPermissionRequest(
    target: VoiceLiveFragment,
    private val seatId: Int
) : GrantableRequest {
    private val weakTarget: WeakReference<VoiceLiveFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_TAKESEAT, REQUEST_TAKESEAT)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onRecordAudioDenied()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.takeSeat(seatId)
    }
}
