/*
 * Bottom sheet that shows a live-room user's card and the actions the viewer may take on that
 * user. The constructor inflates and binds the layout once. showUser stores userId, seatIndex and
 * username and then calls show, which sets button visibility from the viewer's identity and room
 * ownership and requests the profile, copying the result into the mUIModel given to the binding.
 * onCreate wires each button to a handler, and the handlers read the stored fields, so showUser
 * must set them before any click. Seat and mute actions go to LiveRtcManager or the
 * RoomSeatCallback, while follow changes go to the server and are reverted on failure.
 */
package com.syravel.chat.module.room

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.core.ViewIds
import app.remote.api.FollowApi
import app.remote.api.UserApi
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ErrorObserver
import app.rtc.LiveRtcManager
import app.chat2.Analytics
import app.user.UserManager
import app.common.AppUtils
import app.common.ToastHelper
import app.callback.RoomSeatCallback
import app.lifecycle.ActivityStack
import com.syravel.chat.R
import com.syravel.chat.databinding.DialogSeatUserInfoBinding
import com.syravel.chat.model.bean.Follow
import com.syravel.chat.model.bean.User
import com.syravel.chat.model.conversion.LiveConversion
import com.syravel.chat.model.ui.live.LiveUserInfoUIModel
import com.syravel.chat.module.info.UserInfoActivity
import com.syravel.chat.ui.dialog.ReportBottomDialog
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.common.widget.roundview.RCheckBox
import io.common.widget.roundview.RTextView
import io.common.widget.shape.view.ShapedImageView
import app.coroutine.getFormattedString

/**
 * 用户信息底部弹窗
 */
class LiveUserInfoBottomDialog(context: Context) : BottomSheetDialog(context) {
    
    // 用户ID
    var userId: Int = 0
        /**
         * Only showUser writes this; a value of 0 makes the copy, block, invite and follow
         * handlers return early.
         */
        private set
    
    // 麦位索引
    var seatIndex: Int = 0
        /**
         * A value of -1 (the showUser default) means the user holds no seat, and show then hides
         * the seat and mute buttons.
         */
        private set
    
    // 回调
    var callback: RoomSeatCallback? = null
    
    // 用户名
    var username: String = ""
        private set
    
    // UI模型
    var mUIModel: LiveUserInfoUIModel = LiveUserInfoUIModel()
        /**
         * The profile request writes into this same instance rather than replacing it, so the
         * reference handed to the binding in initView stays the one that is filled.
         */
        private set
    
    init {
        // This runs in the constructor so the content view exists before onCreate looks up the
        // buttons by id.
        initView()
    }
    
    /**
     * 显示用户信息
     */
    fun showUser(userId: Int, seatIndex: Int = -1, username: String) {
        this.userId = userId
        this.seatIndex = seatIndex
        this.username = username
        // The fields are set before show because show's visibility checks and profile request both
        // read them.
        show()
    }
    
    /**
     * 举报用户
     */
    fun onReportClick(v: View) {
        ReportBottomDialog(ActivityStack.getTopActivity()!!, userId.toString()).show()
    }
    
    /**
     * 查看用户资料
     */
    fun onProfileClick(v: View) {
        UserInfoActivity.buildRoutePostcard(userId).navigation()
        dismiss()
    }
    
    /**
     * 离开或踢出麦位
     */
    fun onSeatKickClick(v: View) {
        // If getRoomInfo returns null nothing is dispatched, but the dialog still closes.
        LiveRtcManager.getRoomInfo()?.dispatchRemoteState(userId, seatIndex)
        dismiss()
    }
    
    /**
     * 复制ID
     */
    fun onCopyIdClick(v: View) {
        if (userId == 0) return
        val context = v.context
        AppUtils.copyToClipboard(context, userId.toString())
        // The text comes from the dialog's context, while the clipboard write uses the clicked
        // view's context.
        ToastHelper.showToast(this.context.getString(R.string.text_copy_id))
    }
    
    fun onBlockClick(v: View) {
        if (userId == 0) return
        // This only relays the id; with no callback set the tap does nothing.
        callback?.onMicStateChanged(userId)
    }
    
    fun onSeatInviteClick(v: View) {
        if (userId == 0) return
        callback?.onMessageReceived(userId, username)
    }
    
    /**
     * 关注/取消关注
     */
    fun onFollowClick(v: View) {
        requestFollow(v)
    }
    
    /**
     * 禁麦/解禁
     */
    fun onMuteToggleClick(v: View) {
        // If the mute state is unknown (null), the handler stops before notifying the callback or
        // touching the label. The third argument is the requested state: muted=false sends 1 and
        // muted=true sends 0.
        var muted = LiveRtcManager.isRemoteMuted(userId) ?: return
        callback?.onSeatChanged(userId, seatIndex, if (!muted) 1 else 0)
        findViewById<RTextView>(ViewIds.muteMicButton)!!.text = if (muted) context.getString(R.string.text_mute_mic) else context.getString(R.string.text_un_mute_mic)
    }
    
    /**
     * 关注操作
     */
    fun requestFollow(v: View?) {
        val cb = v as? CompoundButton ?: return
        // Only a button in pressed state goes on, so a click not made by touch, such as
        // performClick from code, sends no request.
        if (!cb.isPressed) return
        
        val context = cb.context
        if (userId == 0) return
        
        // After the click the checked state already holds the new value, so checked means follow;
        // the event is tracked only on follow, not on unfollow.
        if (cb.isChecked) {
            Analytics.trackEvent("na4xy2")
        }
        
        val params = HashMap<String, String>()
        params["userId"] = userId.toString()
        // The box has already flipped before the request, and FollowCallback flips it back if the
        // server or network fails.
        params["follow"] = cb.isChecked.toString()
        ApiClient.subscribe3(ApiClient.createService(FollowApi::class.java).follow(params), FollowCallback(cb, context))
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化点击事件
        findViewById<ImageView>(ViewIds.reportButton)!!.setOnClickListener { view -> onReportClick(view) }
        findViewById<ShapedImageView>(ViewIds.avatarImage)!!.setOnClickListener { view -> onProfileClick(view) }
        findViewById<RTextView>(ViewIds.seatActionButton)!!.setOnClickListener { view -> onSeatKickClick(view) }
        findViewById<RTextView>(ViewIds.copyIdButton)!!.setOnClickListener { view -> onCopyIdClick(view) }
        findViewById<RTextView>(ViewIds.blockButton)!!.setOnClickListener { view -> onBlockClick(view) }
        findViewById<RTextView>(ViewIds.seatInviteButton)!!.setOnClickListener { view -> onSeatInviteClick(view) }
        findViewById<RCheckBox>(ViewIds.followCheckBox)!!.setOnClickListener { view -> onFollowClick(view) }
        findViewById<RTextView>(ViewIds.muteMicButton)!!.setOnClickListener { view -> onMuteToggleClick(view) }
    }
    
    /**
     * 设置回调
     */
    fun setActionCallback(callback: RoomSeatCallback?) {
        this.callback = callback
    }
    
    override fun show() {
        super.show()
        val meUser = UserManager.getCurrentUser()
        
        // 当前用户ID为0时不调整操作按钮
        if (meUser?.id != 0) {
            // 根据不同的身份（主播、听众、上麦用户），展示不同操作
            if (seatIndex == -1) {
                findViewById<RTextView>(ViewIds.seatActionButton)!!.visibility = View.GONE
                findViewById<RTextView>(ViewIds.muteMicButton)!!.visibility = View.GONE
            } else if (meUser?.id == userId && !LiveRtcManager.getRoomState()?.isOwner()!!) {
                findViewById<RTextView>(ViewIds.seatActionButton)!!.visibility = View.VISIBLE
                findViewById<RTextView>(ViewIds.seatActionButton)!!.text = getFormattedString(R.string.text_leave_the_mic)
            } else if (LiveRtcManager.getRoomState()?.isOwner()!!) {
                if (meUser?.id != userId) {
                    findViewById<RTextView>(ViewIds.seatActionButton)!!.text = getFormattedString(R.string.text_kick_out)
                    findViewById<RTextView>(ViewIds.seatActionButton)!!.visibility = View.VISIBLE
                } else {
                    findViewById<RTextView>(ViewIds.seatActionButton)!!.visibility = View.GONE
                }
            } else {
                findViewById<RTextView>(ViewIds.seatActionButton)!!.visibility = View.GONE
            }
            
            // Report, block, invite and follow apply only to other users, and mute applies only to
            // another user who holds a seat.
            if (meUser?.id != userId) {
                findViewById<ImageView>(ViewIds.reportButton)!!.visibility = View.VISIBLE
                findViewById<RTextView>(ViewIds.blockButton)!!.visibility = View.VISIBLE
                findViewById<RTextView>(ViewIds.seatInviteButton)!!.visibility = View.VISIBLE
                findViewById<RCheckBox>(ViewIds.followCheckBox)!!.visibility = View.VISIBLE
                
                if (seatIndex != -1) {
                    findViewById<RTextView>(ViewIds.muteMicButton)!!.visibility = View.VISIBLE
                    // The label shows the opposite action: muted=true shows unmute. A null state
                    // leaves the previous label.
                    var muted = LiveRtcManager.isRemoteMuted(userId)
                    if (muted != null) {
                        findViewById<RTextView>(ViewIds.muteMicButton)!!.text = context.getString(if (muted) R.string.text_un_mute_mic else R.string.text_mute_mic)
                    }
                }
            } else {
                findViewById<ImageView>(ViewIds.reportButton)!!.visibility = View.GONE
                findViewById<RTextView>(ViewIds.blockButton)!!.visibility = View.GONE
                findViewById<RTextView>(ViewIds.seatInviteButton)!!.visibility = View.GONE
                findViewById<RCheckBox>(ViewIds.followCheckBox)!!.visibility = View.GONE
                findViewById<RTextView>(ViewIds.muteMicButton)!!.visibility = View.GONE
            }
        }
        
        val params = HashMap<String, String>()
        params["userId"] = userId.toString()
        
        // The profile is fetched on every show. On success its fields are copied into mUIModel,
        // and a failure leaves the model as it was.
        ApiClient.subscribe3(ApiClient.createService(UserApi::class.java).getUserProfile(params), object : ApiCallback<User>() {
            override fun onSuccess(data: User?) {
                data?.let {
                    LiveConversion.userToLiveUserInfoUIModel(it, mUIModel)
                }
            }
            
            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            }
        })
    }
    
    /**
     * 初始化视图
     */
    private fun initView() {
        // The layout is inflated without a parent and then bound with GSYDataBindingComponent,
        // which supplies the binding's adapters.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_seat_user_info, null, false)
        val dialogSeatUserInfoBinding = DataBindingUtil.bind<DialogSeatUserInfoBinding>(view, GSYDataBindingComponent())
        dialogSeatUserInfoBinding?.setUserInfo(mUIModel)
        setContentView(view)
        
        // 设置透明背景
        window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
    }
    
    /**
     * 关注回调
     */
    private class FollowCallback(private val button: CompoundButton, context: Context) : ErrorObserver<Follow>(context) {
        override fun onSuccess(data: Follow?) {
        }
        
        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            // A network or other failure restores the state the box had before the tap.
            button.isChecked = !button.isChecked
        }
        
        override fun onCodeError(code: String, message: String) {
            // The server rejected the change, so the checkbox goes back to its previous state.
            button.isChecked = !button.isChecked
        }
    }
}
