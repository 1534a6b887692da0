/*
 * Hosts the voice-live room screen and routes users between rooms. The activity hides the floating
 * room window on creation and starts LiveBackgroundService. On back press it asks for overlay
 * permission so the room can go on in a floating window, and finish stops the service unless the
 * room state still has screenOn set. The companion methods run the entry path: navigateToRoom
 * checks for a conflict with a room the user owns and has on screen, offers to open the user's own
 * closed room, then releases the previous room through leaveCurrentRoom before routing. Room
 * status changes go through RoomApi.setRoomStatus, with "0" to close a room and "1" to open it.
 */
package com.syravel.chat.module.room

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.WindowManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import app.remote.api.RoomApi
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.rtc.LiveRtcManager
import app.rtc.RoomState
import app.user.UserManager
import app.media.Logger as LogUtils
import app.common.OverlayPermission
import app.rom.FlymeDetector
import app.rom.RomUtils
import app.ui.dialog.DialogHelper
import app.binding.LiveFloatWindowManager
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.agora.LiveBackgroundService
import com.syravel.chat.model.bean.Room
import com.syravel.chat.module.base.BaseActivity
import com.syravel.chat.module.main.MainActivity
import app.lifecycle.ActivityStack
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import io.agora.capture.preview.AgoraManager

@AndroidEntryPoint
@Route(path = "/live/LiveActivity")
class LiveActivity : Hilt_LiveActivity() {
    /**
     * Selects the base passed to AdaptScreenUtils in getResources; returning true scales to width
     * 375 in portrait and to height 375 in landscape.
     */
    open fun adaptWidth(): Boolean {
        return true
    }

    /**
     * The helper applied with base 375 or 667 swaps depending on ScreenUtils.isPortrait(); adaptWidth() decides which
     * of the two bases is used.
     */
    override fun getResources(): Resources {
        if (ScreenUtils.isPortrait()) {
            return if(adaptWidth()) AdaptScreenUtils.adaptWidth(super.getResources(), 375)
             else AdaptScreenUtils.adaptHeight(super.getResources(), 667)
        }
        return if(adaptWidth()) AdaptScreenUtils.adaptHeight(super.getResources(), 375)
        else AdaptScreenUtils.adaptWidth(super.getResources(), 667)
    }

    override fun initImmersionBar() {
        val bar = ImmersionBar.with(this)
        // Only the status bar is hidden, and the flag takes effect when init applies the bar
        // settings.
        bar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_STATUS_BAR)
        bar.init()
    }

    override fun onBackPressed() {
        (fragment as? VoiceLiveFragment)?.let {
            // While the fragment's input is showing, back does nothing here and the activity stays
            // open.
            if(it.isInputShowing()){
                return
            }
        }
        // A false result means permission was missing and the dialog is up, so this back press is
        // dropped. With permission, the floating window is shown first and the activity then
        // closes.
        if (checkOverlayPermission()) {
            // Without a main or home activity in the stack, MainActivity is started in a fresh,
            // cleared task before this one closes.
            if (!ActivityStack.hasMainOrHomeActivity()) {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
            super.onBackPressed()
        }
    }
    fun showPermissionDialog(listener: DialogInterface.OnClickListener) {
        // The given listener is passed as the dialog's first click handler, and the trailing
        // lambda only dismisses.
        DialogHelper.showDialog(this, "", getString(R.string.text_popWindow_permission_tip), listener) { this.dismissDialog(it) }
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * 检查悬浮窗权限，有权限或无需弹窗时显示悬浮窗
     *
     * @return false：缺少权限并已弹窗
     */
    fun checkOverlayPermission(isShowDialog: Boolean = true): Boolean {
        // No room state, or one with an empty ownerName, returns true without showing any window
        // or dialog.
        val roomState = LiveRtcManager.getRoomState() ?: return true
        if (TextUtils.isEmpty(roomState.ownerName)) return true
        when {
            // From API 23 the system overlay setting decides. Below it, only ROMs flagged by
            // RomUtils.needsFloatPermission are checked, and other devices go straight to showing
            // the window.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                if (!Settings.canDrawOverlays(this) && isShowDialog) {
                    showPermissionDialog { dialog, which ->
                        onOverlayPermissionClick(this@LiveActivity,dialog, which)
                    }
                    return false
                }
            }
            RomUtils.needsFloatPermission() -> {
                if (!OverlayPermission.canDrawOverlay(this) && isShowDialog) {
                    showPermissionDialog { dialog, which ->
                        onFloatPermissionClick(this@LiveActivity,dialog, which)
                    }
                    return false
                }
            }
        }
        LiveFloatWindowManager.getInstance().showFloatingWindow(App.instance)
        return true
    }

    private fun onOverlayPermissionClick(
        liveActivity: LiveActivity,
        dialog: DialogInterface,
        which: Int,
    ) {
        // Flyme gets the overlay settings action without a package URI; other systems open this
        // app's own page through package:<name>.
        if (!FlymeDetector.isFlyme()) {
            liveActivity.startActivityForResult(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${packageName}")
                ), 0
            )
        } else {
            liveActivity.startActivityForResult(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION),
                0
            )
        }
        dialog.dismiss()
    }

    private fun onFloatPermissionClick(
        liveActivity: LiveActivity,
        dialog: DialogInterface,
        which: Int,
    ) {
        // ROM权限申请
        RomUtils.requestFloatPermission(liveActivity)
        dialog.dismiss()
    }

    /**
     * Built through ARouter from the "/live/VoiceLiveFragment" path; the cast throws if that route
     * yields another type.
     */
    override fun createFragment(): VoiceLiveFragment =
        VoiceLiveFragment.build("/live/VoiceLiveFragment").navigation() as VoiceLiveFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hidden before super.onCreate, so the window is gone before the fragment is created.
        if (LiveFloatWindowManager.getInstance().isShowing)
            LiveFloatWindowManager.getInstance().hideFloatingWindow()
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the input area
        // visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Paired with finish, which stops this service only when the room state no longer has
        // screenOn set.
        startService(Intent(this, LiveBackgroundService::class.java))
    }

    override fun finish() {
        super.finish()
        val roomState = LiveRtcManager.getRoomState()
        // A room still on screen keeps the service running after this activity closes.
        if (roomState != null && !roomState.screenOn) {
            stopService(Intent(this, LiveBackgroundService::class.java))
        }
    }

    companion object {

        /**
         * 检查进入的房间是否与当前房间冲突
         *
         * @return true：有冲突，弹窗并阻止跳转，等待Dialog处理
         */
        fun checkRoomConflict(
            context: Context,
            targetRouter: String?,
            targetRoomId: String?,
        ): Boolean {
            var isConflict = false
            // With no active room state there is nothing to conflict with.
            val currentRoomConfig = LiveRtcManager.getRoomState() ?: return false
            LogUtils.log("getRouterNavigation: <config roomId>:" + currentRoomConfig.channelName)
            // A conflict needs all three conditions: the room is on screen, the user owns it, and
            // the target is a different channel. Entering the same channel, or entering another
            // room while not the owner, passes.
            if (currentRoomConfig.screenOn && currentRoomConfig.isOwner() && currentRoomConfig.channelName != targetRoomId) {
                isConflict = true
                // Confirming runs switchRoom, which closes the current room on the server and
                // leaves it but does not go on to the target. The caller must not navigate when
                // true is returned.
                DialogHelper.showDialog(
                    context,
                    "",
                    context.getString(R.string.text_you_have_a_room),
                    { dialog, which -> switchRoom(
                        currentRoomConfig,
                        context, dialog, which
                    ) }
                ) { dismissDialog(it) }
            }
            return isConflict
        }

        /**
         * 将当前房间的状态设为 "0"，成功后离开当前房间并关闭弹窗
         */
        private fun switchRoom(
            currentRoomConfig: RoomState,
            context: Context,
            dialog: DialogInterface?,
            i: Int,
        ) {
            // Sends status "0" for the current channel. Only on success is the room left and the
            // dialog dismissed, so a failed request leaves the dialog open and the room joined.
            ApiClient.subscribe(
                ApiClient.createService(
                    RoomApi::class.java
                ).setRoomStatus(currentRoomConfig.channelName,"0"),
                object : ApiObserver<Room?>(context) {
                    override fun onSuccess(data: Room?) {
                        LiveFloatWindowManager.getInstance().leaveRoom()
                        dialog?.dismiss()
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {}
                })
        }

        private fun dismissDialog(dialog: DialogInterface?) {
            dialog?.dismiss()
        }

        /**
         * 1、离开当前房间。
         * 2、开启目标房间后进入。
         */
        private fun confirmOpenRoom(
            targetRoomId: String?,
            context: Context,
            dialog: DialogInterface?,
            which: Int,
        ) {
            // Leaves the current room without a server status change. enterRoom then marks the
            // target "1" and opens it once the server accepts.
            dialog?.dismiss()
            LiveFloatWindowManager.getInstance().leaveRoom()
            enterRoom(targetRoomId, context);
        }

        private fun dismissDialog2(dialog: DialogInterface?) {
            dialog?.dismiss()
        }
        fun leaveCurrentRoom(targetRoomId: String?) {
            // With no room state there is nothing to release.
            val state = LiveRtcManager.getRoomState() ?: return
            // An empty channelName, or a target equal to the current channel, leaves the joined
            // room and its state as they are.
            val isSwitchChannel = state.channelName.isNotEmpty() && targetRoomId != state.channelName
            if (isSwitchChannel) {
                LogUtils.log("是否切换房间<isSwitchChannel>:" + isSwitchChannel)
                state.screenOn = false
                state.locked = false
                // 释放上一个房间的资源
                if (LiveRtcManager.getChannel() != null) {
                    LiveRtcManager.getChannel()?.unpublish()
                    LiveRtcManager.getChannel()?.leaveChannel()
                    LiveRtcManager.getChannel()?.destroy()
                }
                AgoraManager.instance.destroyEngine()
                if (LiveRtcManager.getRtmChannel() != null) {
                    LiveRtcManager.getRtmChannel()?.leave(null)
                    LiveRtcManager.getRtmChannel()?.release()
                }
                state.reset()
            }
        }

        /**
         * Adds the roomId and isCreate extras for the route; the caller does the navigation.
         */
        fun buildRoomPostcard(router: String, roomId: String, isCreate: Boolean): Postcard {
            return ARouter.getInstance().build(router).withString("roomId", roomId)
                .withBoolean("isCreate", isCreate)
        }

        /**
         * 跳转进入新房间
         *
         * @param router 目标路由
         * @param targetRoomId 目标房间id
         */
        fun navigateToRoom(context: Context, router: String, targetRoomId: String?) {
            LogUtils.log("getRouterNavigation: <roomId>:" + targetRoomId)
            // A null target skips the conflict check.
            val isConflict = targetRoomId?.let {
                checkRoomConflict(context, router, it)
            } ?: false
            if (isConflict) return
            val currentUser = UserManager.getCurrentUser()
            val isMine =  targetRoomId == currentUser?.myRoomId;
            // Targeting the user's own room while myRoomStatus is "0" asks to open it first, and
            // confirming goes through confirmOpenRoom. A missing user gives "" and so no prompt.
            if (isMine && (currentUser?.myRoomStatus ?: "") == "0") {
                val dialog = DialogHelper.showDialog(
                    context,
                    "",
                    context.getString(R.string.text_open_it_now_tip),
                    { dialog, which -> confirmOpenRoom(targetRoomId, context, dialog, which) }
                ) { dismissDialog2(it) }
                // The ?. skips relabelling the confirm button when showDialog returns null.
                dialog?.setConfirmText(context.getString(R.string.text_open))
                return
            }

            // The previous room is released only when the target differs from it; see
            // leaveCurrentRoom.
            leaveCurrentRoom(targetRoomId)
            ARouter.getInstance().build(router).withString("roomId", targetRoomId).navigation()
        }

        /**
         * 离开当前房间后进入目标房间
         *
         * @param router 目标路由
         * @param targetRoomId 目标房间id
         */
        fun openRoom(router: String, targetRoomId: String) {
            // Unlike navigateToRoom, no conflict or closed-room check runs here.
            leaveCurrentRoom(targetRoomId)
            ARouter.getInstance().build(router).withString("roomId", targetRoomId).navigation()
        }

        /**
         * Navigates to LiveActivity with roomId on any successful response, whatever the Room data
         * holds; failures do nothing.
         */
        class EnterRoomCallback(private val roomId: String, context: Context) :
            ApiObserver<Room?>(context) {
            override fun onSuccess(data: Room?) {
                ARouter.getInstance().build("/live/LiveActivity")
                    .withString("roomId", roomId).navigation()
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            }
        }

        fun enterRoom(
            targetRoomId: String?,
            context: Context?
        ) {
            if (targetRoomId == null) return
            // Status "1" opens the room, and navigation waits for EnterRoomCallback.onSuccess.
            val open = ApiClient.createService(RoomApi::class.java).setRoomStatus(targetRoomId, "1")
            // A null request or a null context skips the call, so nothing happens.
            if (open != null && context != null)
                ApiClient.subscribe(open, EnterRoomCallback(targetRoomId, context))
        }

    }
}
