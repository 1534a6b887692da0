/*
 * A base call screen that keeps a newest-first chat list of voice and typed messages, handles
 * voice recording and lets the user switch translation on or off. Subclasses supply the message
 * views and the caller. initData connects TranslateViewModel observers and LiveEventBus events to
 * the adapter and the buttons. onClick starts and stops recording through a header view with a
 * stop button, and each callChat result puts the buttons back to idle. The caller's language must
 * be set before refreshTranslation runs, because the translation flag is derived from it.
 */
package com.syravel.chat.module.call

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHolder
import app.core.ViewIds
import app.coroutine.disableView
import app.coroutine.enableView
import app.coroutine.hideView
import app.coroutine.showView
import app.ui.dialog.CallMessageDialog
import app.user.UserManager
import com.blankj.utilcode.util.ClickUtils
import com.airbnb.lottie.LottieAnimationView
import com.syravel.chat.R
import com.syravel.chat.model.bean.CallChat
import com.syravel.chat.model.bean.Caller
import com.syravel.chat.ui.adapter.call.CallChatItemAdapter
import com.syravel.chat.viewmodel.TranslateViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.widget.LoadingView
import io.common.base.BaseBindingAdaptActivity

abstract class RTCTranslateActivity<VB : ViewDataBinding>(
    @LayoutRes layoutId: Int
) : BaseBindingAdaptActivity<VB>(layoutId), View.OnClickListener {

    /**
     * The returned views must include views with ids send and record_voice, or the lazy button
     * lookups below throw when first used; a view with id messages gets the chat adapter.
     */
    abstract fun getMessageViews():Array<View>

    abstract fun getCallerInfo():Caller?

    private val chatAdapter by lazy { CallChatItemAdapter(null) }

    val translateViewModel by viewModels<TranslateViewModel>()

    private fun addChat(callChat: CallChat) {
        // Inserting at index 0 and scrolling to 0 keeps the newest message visible at the top.
        // This relies on initData having attached the adapter to the messages list.
        chatAdapter.addData(0, callChat)
        chatAdapter.recyclerView.scrollToPosition(0)
    }

    private val sendButton: ImageView by lazy {
        getMessageViews().first { it.id == R.id.send } as ImageView
    }

    private val recordVoiceButton: ImageView by lazy {
        getMessageViews().first { it.id == R.id.record_voice } as ImageView
    }

    /**
     * Inflated once and reused for every recording. Passing the list as parent with attach false
     * gives it the list's layout params without adding it, and addHeaderView adds it later.
     */
    private val recordView:View by lazy {
        val headerView = layoutInflater.inflate(
            R.layout.header_record_voice,
            chatAdapter.recyclerView,
            false
        )
        val btnRecord = headerView.findViewById<ImageView>(ViewIds.btnStopRecord)
        try {
            // Taps within 1000 ms of the last accepted tap are ignored. Stopping removes the
            // header and puts the buttons back to idle: send hidden, record shown, both enabled.
            ClickUtils.applySingleDebouncing(btnRecord, 1000L) {
                chatAdapter.removeAllHeaderView()
                translateViewModel.stopRecording(callerUserId, false)
                sendButton.hideView()
                recordVoiceButton.showView()
                sendButton.enableView()
                recordVoiceButton.enableView()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        headerView
    }

    private val callerUserId : String get(){
        // Falls back to an empty string when there is no caller or no userId.
        return getCallerInfo()?.userId?.toString() ?: ""
    }

    override fun initData(savedInstanceState: Bundle?) {
        translateViewModel.callChat.observe(this) {
            // Every result resets the recording UI, including a null one, so the send button
            // disabled at stop is enabled again here.
            chatAdapter.removeAllHeaderView()
            recordVoiceButton.showView()
            recordVoiceButton.enableView()
            sendButton.enableView()
            sendButton.hideView()
            // Results that are null or have isSound "0" only reset the UI and are not listed.
            if (it != null && it.isSound != "0") {
                addChat(it)
            }
        }
        translateViewModel.recordingState.observe(this){
            updateTranslateState(translateViewModel.isAutoTranslate(), translateViewModel.isSameLanguage())
        }
        getCallerInfo()?.let {
            // The language is stored first because refreshTranslation reads it back.
            translateViewModel.setLanguage(it.languageCode ?: "")
            refreshTranslation()
        }
        LiveEventBus.get("languageChange", String::class.java)
            .observe(this@RTCTranslateActivity) {
                refreshTranslation()
            }
        LiveEventBus.get("Call_Chat", CallChat::class.java).observe(this) {
            // Incoming chats are shown with the caller's avatar.
            it.head = getCallerInfo()?.userHeader
            addChat(it)
        }
        translateViewModel.loading.observe(this){
            // Only acts while the record header is in the list. Loading plays the animation and
            // disables send; when loading ends only the spinner is hidden.
            if(recordView.parent!=null){
                val webView=recordView.findViewById<LoadingView>(ViewIds.loadingView)
                if(it){
                    webView?.visibility=View.VISIBLE
                    recordView.findViewById<LottieAnimationView>(ViewIds.lottieView)?.playAnimation()
                    sendButton.disableView()
                }else{
                    webView?.visibility=View.GONE
                }
            }
        }
        getMessageViews().find { it.id == R.id.messages }?.let {
            // If the messages view is not a RecyclerView, the adapter is never attached.
            if (it is RecyclerView) {
                it.adapter = chatAdapter
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.record_voice -> {
                sendButton.showView()
                v.hideView()
                // Hides a spinner left over from an earlier recording before the header is shown
                // again.
                recordView.findViewById<LoadingView>(ViewIds.loadingView).hideView()
                chatAdapter.addHeaderView(recordView)
                chatAdapter.recyclerView.scrollToPosition(0)
                translateViewModel.startRecording(callerUserId)
            }
            R.id.send -> {
                // Blocks repeat stops until the callChat observer enables send again.
                sendButton.disableView()
                translateViewModel.stopRecording(callerUserId)
            }

            // The same switch as the chat dialog's translate toggle.
            R.id.translate -> {
                val isTranslate = !translateViewModel.isAutoTranslate()
                translateViewModel.setAutoTranslate(isTranslate)
                updateTranslateState(isTranslate, translateViewModel.isSameLanguage())
            }

            R.id.fl_message -> {
                if (v.visibility == View.VISIBLE) {
                    // Opens only while the view is visible. Sending adds the user's own message to
                    // the list at once, then asks the view model to translate it and send it to
                    // the caller.
                    CallMessageDialog.show(
                        activity = this,
                        translateChecked = translateViewModel.isAutoTranslate(),
                        showTranslate = translateViewModel.isSameLanguage(),
                        translateBlock = { isTranslate ->
                            translateViewModel.setAutoTranslate(isTranslate)
                            updateTranslateState(isTranslate, translateViewModel.isSameLanguage())
                        },
                        sendBlock = {
                            val userId = UserManager.getUserId()
                            val header = UserManager.getCurrentUser()?.userHeader
                            addChat(CallChat("0", it, userId, header))
                            translateViewModel.translateAndSend(callerUserId, it)
                        }
                    )
                }
            }
        }
    }

    /**
     * Translation is offered when the caller's language is known and differs, ignoring case, from
     * the app's current language (as the conversation decides it); the views are redrawn.
     */
    fun refreshTranslation(){
        // For example, a caller language of "EN" with app language "en" matches when case is
        // ignored, so the flag is false; a blank or null language also gives false.
        translateViewModel.setSameLanguage(translateViewModel.getLanguage().isNullOrBlank() ==
                false && (translateViewModel.getLanguage()
            ?.equals(AppHolder.getApp().currentLanguage(), true) == false))
        updateTranslateState(translateViewModel.isAutoTranslate(), translateViewModel.isSameLanguage())
    }

    /**
     * Called after every change to the toggle or the language, so subclasses can redraw the
     * translate controls.
     */
    abstract fun updateTranslateState(isTranslate: Boolean,isSameLanguage:Boolean)
}
