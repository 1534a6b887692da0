/*
 * Shows and plays high-quality voice messages in a RongIM conversation list. Each row is inflated
 * once with a data-bound ViewHolder kept in the view tag. bindView and the play listener both
 * redraw the row through setLayout. A click either stops the current clip, plays the local file,
 * or downloads the audio first and then plays it. Playback goes through the AudioPlayManager
 * singleton, and VoiceMessagePlayListener reacts to start, stop and completion. For received
 * burn-after-reading messages, DestructListener and DestructManager keep a countdown on the row,
 * and the listener pauses and restarts that countdown around playback.
 */
package com.syravel.chat.common.rong.provider

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil

import com.syravel.chat.R
import com.syravel.chat.databinding.RcItemVoiceMessageV2Binding

import app.rtc.LiveRtcManager
import app.common.AppUtils
import app.common.ToastHelper

import io.rong.common.RLog
import io.rong.eventbus.EventBus
import io.rong.imkit.RongIM
import io.rong.imkit.destruct.DestructManager
import io.rong.imkit.manager.AudioPlayManager
import io.rong.imkit.manager.AudioRecordManager
import io.rong.imkit.manager.IAudioPlayListener
import io.rong.imkit.model.Event
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.common.NetUtils
import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage

import java.io.File
import java.lang.ref.WeakReference

/**
 * The provider keeps no state of its own. Per-row state lives on the UIMessage (isListening,
 * continuePlayAudio, unDestructTime) and in the ViewHolder stored as the view tag.
 */
@ProviderTag(messageContent = HQVoiceMessage::class, showReadState = true)
class VoiceMessageItemProviderV2 : IContainerItemProvider.MessageProvider<HQVoiceMessage>() {
    /**
     * Binding happens once, at construction, so later DataBindingUtil.getBinding calls on itemView
     * return this binding instead of null.
     */
    class ViewHolder(itemView: View) {
        val itemView: View
        init {
            this.itemView = itemView
            DataBindingUtil.bind<RcItemVoiceMessageV2Binding>(itemView)
        }

    }

    /**
     * Downloads the media through RongIM and shows a progress indicator while it arrives. On
     * success it hides both indicators and plays the content of the message passed to onSuccess.
     * On error it shows the error marker. Cancelling leaves the indicators unchanged.
     */
    private fun downloadHQVoiceMsg(
            v: View,
            uiMessage: UIMessage,
            holder: ViewHolder,
            listened: Boolean
    ) {
        // The binding is captured by the callback below, and every update is null-guarded, so a
        // row that was never bound just skips the visibility changes.
        val binding = DataBindingUtil.getBinding<RcItemVoiceMessageV2Binding>(holder.itemView)
        RongIM.getInstance().downloadMediaMessage(uiMessage.message,
                object : IRongCallback.IDownloadMediaMessageCallback {
                    override fun onSuccess(message: Message) {
                        RLog.d(
                                "HQVoiceMessageItemProvider",
                                "playOrDownloadHQVoiceMsg onSuccess"
                        )
                        binding?.rcVoiceDownloadError?.visibility = View.GONE
                        binding?.rcDownloadProgress?.visibility = View.GONE
                        // Playback uses the content from the message delivered to onSuccess rather
                        // than the one passed in; the non-null assertion requires that content to
                        // be present.
                        val content = message.content as HQVoiceMessage?
                        playHQVoiceMessage(v, content!!, uiMessage, holder, listened)
                    }

                    override fun onProgress(message: Message, progress: Int) {
                        binding?.rcDownloadProgress?.visibility = View.VISIBLE
                    }

                    override fun onError(message: Message, code: RongIMClient.ErrorCode) {
                        RLog.d("HQVoiceMessageItemProvider", "playOrDownloadHQVoiceMsg onError")
                        binding?.rcVoiceDownloadError?.visibility = View.VISIBLE
                        binding?.rcDownloadProgress?.visibility = View.GONE
                    }

                    override fun onCanceled(message: Message) {}
                })
    }

    private fun isFileExists(filePath: String): Boolean {
        var filePath = filePath
        var isExists = false
        if (!TextUtils.isEmpty(filePath)) {
            if (filePath.startsWith("file://")) {
                filePath = filePath.substring("file://".length)
            }
            isExists = File(filePath).exists()
        }
        return isExists
    }

    /**
     * The unread dot is hidden before playback starts. Later redraws come from the listener's
     * onStart, onStop and onComplete, each of which calls setLayout.
     */
    internal fun playHQVoiceMessage(
            v: View,
            content: HQVoiceMessage,
            message: UIMessage,
            holder: ViewHolder,
            listened: Boolean
    ) {
        val binding = DataBindingUtil.getBinding<RcItemVoiceMessageV2Binding>(holder.itemView)
        binding?.rcVoiceUnread?.visibility = View.GONE
        AudioPlayManager.getInstance().startPlay(
                v.context,
                content.localPath,
                VoiceMessagePlayListener(v.context, message, holder, listened)
        )
    }

    private fun playOrDownloadHQVoiceMsg(
            v: View,
            content: HQVoiceMessage?,
            message: UIMessage,
            holder: ViewHolder,
            listened: Boolean
    ) {
        // For sent messages, only a null or empty localPath triggers a download, and the file's
        // existence is not checked.
        var needDownload = false
        if (content?.localPath == null || TextUtils.isEmpty(content.localPath.toString())) {
            needDownload = true
        }
        if (message.messageDirection == Message.MessageDirection.RECEIVE) {
            val path: String =
                    if (content?.localPath == null) {
                        ""
                    } else {
                        content.localPath.toString()
                    }
            needDownload = if (TextUtils.isEmpty(path)) {
                true
            } else {
                !isFileExists(path)
            }
        }
        if (needDownload) {
            downloadHQVoiceMsg(v, message, holder, listened)
        } else if (content != null) {
            playHQVoiceMessage(v, content, message, holder, listened)
        }
    }

    /**
     * The view is inflated without attaching to the parent, and its ViewHolder goes into the tag,
     * where bindView and onItemClick read it back.
     */
    override fun newView(context: Context?, group: ViewGroup?): View {
        val view =
                LayoutInflater.from(context).inflate(R.layout.rc_item_voice_message_v2, group, false)
        view.tag = ViewHolder(view)
        return view
    }

    /**
     * Redraws the whole row for either direction, playing or not. It requires the row to be bound
     * and the content to be an HQVoiceMessage, since both are force-unwrapped.
     */
    fun setLayout(
            context: Context,
            holder: ViewHolder,
            message: UIMessage,
            playing: Boolean
    ) {
        val binding = DataBindingUtil.getBinding<RcItemVoiceMessageV2Binding>(holder.itemView)
        val content = message.content as HQVoiceMessage?

        val minVoiceWidth = 70
        val maxVoiceWidth = 204
        val minWidth: Int = AppUtils.dpToPx(minVoiceWidth)
        val maxWidth: Int = AppUtils.dpToPx(maxVoiceWidth)
        val maxVoiceDuration: Int = AudioRecordManager.getInstance().maxVoiceDuration

        // Integer division runs before the multiplication, so the per-second step is truncated.
        // With 70 and 204 px (density 1) and a maximum of 60 s, the step is 134 / 60 = 2, and a 30
        // s clip gets 70 + 2 * 30 = 130 px.
        binding!!.rcImg.layoutParams?.width =
                minWidth + (maxWidth - minWidth) / maxVoiceDuration * content!!.duration
        // Sent bubbles show the duration on the left, align to the end, and never show the unread
        // dot or the download indicators.
        if (message.messageDirection == Message.MessageDirection.SEND) {
            // A duration of 12 is shown as 12".
            binding.rcLeft.text = String.format("%s\"", content.duration)
            binding.rcLeft.visibility = View.VISIBLE
            binding.rcLeft.setTextColor(Color.parseColor("#FF304914"))
            binding.rcRight.visibility = View.GONE
            binding.rcVoiceUnread.visibility = View.GONE
            binding.rcVoiceDownloadError.visibility = View.GONE
            binding.rcDownloadProgress.visibility = View.GONE

            val params = binding.llContent.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            binding.llContent.layoutParams = params


            binding.rcImg.setBackgroundResource(R.drawable.rc_ic_bubble_no_right)
            ViewCompat.setBackgroundTintList(
                binding.rcImg,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.message_send_backgroup))
            )


            // A new animation drawable is loaded on each call. The animation is shown and started
            // only while playing; otherwise a static tinted icon is shown.
            val frameSend = ContextCompat.getDrawable(
                context,
                R.drawable.rc_an_voice_sent
            ) as AnimationDrawable
            if (playing) {
                DrawableCompat.setTint(frameSend, Color.parseColor("#FF304914"))
                binding.rcImg2.setImageDrawable(frameSend)
                frameSend.start()
            } else {
                var frameSend2 = ContextCompat.getDrawable(context,R.drawable.rc_ic_voice_sent)
                if(frameSend2!=null){
                    DrawableCompat.setTint(frameSend2, Color.parseColor("#FF304914"))
                }
                binding.rcImg2.setImageDrawable(frameSend2)
                frameSend.stop()
            }
        } else {
            // Received bubbles show the duration on the right in a darker colour and align to the
            // start.
            binding.rcRight.text = String.format("%s\"", content!!.duration)
            binding.rcRight.setTextColor(Color.parseColor("#FF333333"))
            binding.rcRight.visibility = View.VISIBLE
            binding.rcLeft.visibility = View.GONE
            // This first unread setting is overwritten by the listened check further down.
            if (!message.receivedStatus.isListened) {
                binding.rcVoiceUnread.visibility = View.VISIBLE
            } else {
                binding.rcVoiceUnread.visibility = View.GONE
            }
            binding.rcImg.setBackgroundResource(R.drawable.rc_ic_bubble_no_left)
            ViewCompat.setBackgroundTintList(
                binding.rcImg,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.message_receive_backgroup))
            )

            val frameReceive = ContextCompat.getDrawable(
                context,
                R.drawable.rc_an_voice_receive
            ) as AnimationDrawable
            if (playing) {
                DrawableCompat.setTint(frameReceive, Color.parseColor("#FF333333"))
                binding.rcImg2.setImageDrawable(frameReceive)
                frameReceive.start()
            } else {
                var frameReceive2 = ContextCompat.getDrawable(context,R.drawable.rc_ic_voice_receive)
                if(frameReceive2!=null){
                    DrawableCompat.setTint(frameReceive2, Color.parseColor("#FF333333"))
                }
                binding.rcImg2.setImageDrawable(frameReceive2)
                frameReceive.stop()
            }

            // A present localPath clears both download indicators. A missing one shows the error
            // marker only when the network is down. With a network, the indicators stay as the
            // download callbacks last left them.
            val voiceContent = message.content as HQVoiceMessage?
            if (voiceContent!!.localPath != null) {
                binding.rcVoiceDownloadError.visibility = View.GONE
                binding.rcDownloadProgress.visibility = View.GONE
            } else {
                if (!NetUtils.isNetWorkAvailable(context)) {
                    binding.rcVoiceDownloadError.visibility = View.VISIBLE
                    binding.rcDownloadProgress.visibility = View.GONE
                }
            }
            // The final unread rule shows the dot only when the message is not yet listened and
            // localPath is set. A clip that has not been downloaded therefore shows no dot.
            if (message.receivedStatus.isListened) {
                binding.rcVoiceUnread.visibility = View.GONE
            } else {
                val voiceContent2 = message.content as HQVoiceMessage?
                if (voiceContent2!!.localPath != null) {
                    binding.rcVoiceUnread.visibility = View.VISIBLE
                } else {
                    binding.rcVoiceUnread.visibility = View.GONE
                }
            }

            // The gravity is reassigned through layoutParams so that the change takes effect on
            // the view.
            val params = binding.llContent.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            binding.llContent.layoutParams = params
        }

    }

    override fun bindView(
            v: View,
            position: Int,
            content: HQVoiceMessage,
            message: UIMessage
    ) {
        val holder = v.tag as ViewHolder
        val binding = DataBindingUtil.getBinding<RcItemVoiceMessageV2Binding>(holder.itemView)
        // The fire frame is tagged with the message uId. DestructListener compares against this
        // tag, so a recycled row showing another message is not updated by a stale countdown.
        binding?.flReceiverFire?.tag = message.uId
        if (content.isDestruct) {
            if (message.messageDirection == Message.MessageDirection.SEND) {
                binding?.flSendFire?.visibility = View.VISIBLE
                binding?.flReceiverFire?.visibility = View.GONE
            } else {
                binding?.flSendFire?.visibility = View.GONE
                binding?.flReceiverFire?.visibility = View.VISIBLE
                // Registers a countdown listener keyed by uId on every bind of a received burn
                // message, so the countdown callbacks reach the row's current holder.
                DestructManager.getInstance().addListener(
                        message.uId,
                        DestructListener(holder, message),
                        "VoiceMessageItemProvider"
                )
                // A readTime above zero means the countdown has begun. The remaining time comes
                // from unDestructTime cached by onTick, or otherwise from DestructManager, and the
                // countdown is started again.
                if (message.message.readTime > 0) {
                    binding?.tvReceiverFire?.visibility = View.VISIBLE
                    binding?.ivReceiverFire?.visibility = View.GONE
                    val unFinishTime: String =
                            if (TextUtils.isEmpty(message.unDestructTime)) {
                                DestructManager.getInstance().getUnFinishTime(message.uId)
                            } else {
                                message.unDestructTime
                            }
                    binding?.tvReceiverFire?.text = unFinishTime
                    DestructManager.getInstance().startDestruct(message.message)
                } else {
                    // An unread burn message shows the fire icon instead of a countdown.
                    binding?.tvReceiverFire?.visibility = View.GONE
                    binding?.ivReceiverFire?.visibility = View.VISIBLE
                }
            }
        } else {
            binding?.flSendFire?.visibility = View.GONE
            binding?.flReceiverFire?.visibility = View.GONE
        }
        // Set for the next clip when continuous play is requested. Playback starts here on bind,
        // unless this clip's localPath is already playing.
        if (message.continuePlayAudio) {
            // Unlike the click path, this starts playing straight from localPath, with no download
            // or file check.
            val playUri = AudioPlayManager.getInstance().playingUri
            if (playUri == null || playUri != content.localPath) {
                val listened: Boolean = message.message.receivedStatus.isListened
                AudioPlayManager.getInstance().startPlay(
                        v.context,
                        content.localPath,
                        VoiceMessagePlayListener(
                                v.context,
                                message,
                                holder,
                                listened
                        )
                )
            }
        } else {
            // When the row is rebound while its clip is already playing (for example after
            // scrolling), it is drawn as playing, and a new listener is attached so callbacks
            // update this holder.
            val playUri = AudioPlayManager.getInstance().playingUri
            if (playUri != null && playUri == content.localPath) {
                setLayout(v.context, holder, message, true)
                val listened: Boolean = message.message.receivedStatus.isListened
                AudioPlayManager.getInstance()
                    .setPlayListener(
                            VoiceMessagePlayListener(
                                    v.context,
                                    message,
                                    holder,
                                    listened
                            )
                    )
            } else {
                setLayout(v.context, holder, message, false)
            }
        }
    }

    /**
     * Clicking the clip that is already playing stops it and returns, which acts as a toggle.
     * Clicking a different clip stops the current one and goes on to play this one.
     */
    override fun onItemClick(
            v: View?,
            position: Int,
            content: HQVoiceMessage?,
            message: UIMessage?
    ) {
        if (content != null) {
            RLog.d(
                "HQVoiceMessageItemProvider",
                "Item index:" + position + " content.getLocalPath():" + content.localPath
            )
            val holder = v!!.tag as ViewHolder
            if (AudioPlayManager.getInstance().isPlaying) {
                if (AudioPlayManager.getInstance()
                        .playingUri == content.localPath
                ) {
                    AudioPlayManager.getInstance().stopPlay()
                    return
                } else {
                    AudioPlayManager.getInstance().stopPlay()
                }
            }
            // Playback is refused with a toast when the audio manager is not in normal mode but is
            // in VOIP mode.
            if (!AudioPlayManager.getInstance().isInNormalMode(v.context) && AudioPlayManager.getInstance().isInVOIPMode(v.context)) {
                ToastHelper.showToast(v.context.getString(R.string.rc_voip_occupying))
                return
            }
            // The non-null assertion requires the framework to supply the UIMessage whenever
            // content is present.
            playOrDownloadHQVoiceMsg(
                    v, content, message!!, holder,
                    message.message.receivedStatus.isListened
            )
        }
    }

    /**
     * The list summary shows burn-after-reading messages with the burn text instead of the voice
     * text.
     */
    override fun getContentSummary(context: Context, data: HQVoiceMessage): Spannable? {
        return if (data.isDestruct)
            SpannableString(context.getString(R.string.rc_message_content_burn))
        else SpannableString(context.getString(R.string.rc_message_content_voice))
    }

    /**
     * This overload always returns null, so summaries come only from the Context overload.
     */
    override fun getContentSummary(content: HQVoiceMessage?): Spannable? {
        return null
    }

    /**
     * The holder is held weakly so that a registered listener does not keep a row alive. Callbacks
     * for a collected holder are ignored.
     */
    class DestructListener(
            pHolder: ViewHolder?,
            pUIMessage: UIMessage
    ) : RongIMClient.DestructCountDownTimerListener {
        private val mHolder: WeakReference<ViewHolder> = WeakReference(pHolder)
        private val mUIMessage: UIMessage = pUIMessage

        /**
         * Updates only when the id matches this message and the row's tag still holds it. The
         * value is clamped to at least 1 (0 shows "1") and cached in unDestructTime so a rebind
         * can show it.
         */
        override fun onTick(millisUntilFinished: Long, messageId: String) {
            if (mUIMessage.uId == messageId) {
                val holder = mHolder.get()
                if (holder != null) {
                    val binding = DataBindingUtil.getBinding<RcItemVoiceMessageV2Binding>(holder.itemView)
                    val currentTag = binding?.flReceiverFire?.tag
                    if (messageId == currentTag) {
                        binding?.tvReceiverFire?.visibility = View.VISIBLE
                        binding?.ivReceiverFire?.visibility = View.GONE
                        val tick = millisUntilFinished.coerceAtLeast(1).toString()
                        binding?.tvReceiverFire?.text = tick
                        mUIMessage.unDestructTime = tick
                    }
                }
            }
        }

        /**
         * Restores the fire icon and clears the cached time, so the next bind asks DestructManager
         * again.
         */
        override fun onStop(messageId: String) {
            if (mUIMessage.uId == messageId) {
                val holder = mHolder.get()
                if (holder != null) {
                    val binding =  DataBindingUtil.getBinding<RcItemVoiceMessageV2Binding>(holder.itemView)
                    val currentTag: Any? = binding?.flReceiverFire?.tag
                    if (binding != null && messageId == currentTag) {
                        binding.tvReceiverFire.visibility = View.GONE
                        binding.ivReceiverFire.visibility = View.VISIBLE
                        mUIMessage.unDestructTime = null
                    }
                }
            }
        }

    }

    /**
     * Inner class, so it can call the provider's setLayout for the holder it was created with.
     */
    inner class VoiceMessagePlayListener(
            private val mContext: Context,
            private val mMessage: UIMessage,
            private val mHolder: ViewHolder,
            private val mListened: Boolean
    ) : IAudioPlayListener {
        /**
         * Mutes live RTC audio and clears continuePlayAudio, so a rebind during playback does not
         * start the clip again. It then marks the message as listening and listened, persists the
         * status, redraws and broadcasts the listened event. For received burn messages it also
         * pauses the countdown.
         */
        override fun onStart(uri: Uri?) {
            LiveRtcManager.mute()
            mMessage.continuePlayAudio = false
            mMessage.isListening = true
            mMessage.receivedStatus.setListened()

            // 更新数据库中的收听状态
            RongIMClient.getInstance().setMessageReceivedStatus(
                    mMessage.messageId,
                    mMessage.receivedStatus,
                    null
            )
            setLayout(mContext, mHolder, mMessage, true)
            EventBus.getDefault().post(Event.AudioListenedEvent(mMessage.message))

            //开始播放语音 停止销毁定时器
            if (mMessage.content.isDestruct && mMessage.messageDirection == Message.MessageDirection.RECEIVE) {
                DestructManager.getInstance().stopDestruct(mMessage.message)
                // 改变阅后即焚的已读时间
                EventBus.getDefault().post(Event.changeDestructionReadTimeEvent(mMessage.message))
            }
        }

        /**
         * Resumes RTC audio. For HQVoiceMessage content it redraws the row as idle and, for
         * received burn messages, restarts the countdown that onStart paused.
         */
        override fun onStop(uri: Uri?) {
            LiveRtcManager.resume()
            val content = mMessage.content
            if (content is HQVoiceMessage) {
                mMessage.isListening = false
                setLayout(mContext, mHolder, mMessage, false)

                // 停止播放语音 继续销毁定时器
                if (mMessage.content.isDestruct && mMessage.messageDirection == Message.MessageDirection.RECEIVE) {
                    DestructManager.getInstance().startDestruct(mMessage.message)
                }
            }
        }

        /**
         * continuously is set only for received messages that were playing, and comes from a
         * boolean resource. A missing resource is logged and leaves the event's default value.
         */
        override fun onComplete(uri: Uri?) {
            val event = Event.PlayAudioEvent.obtain()
            event.messageId = mMessage.messageId
            if (mMessage.isListening && mMessage.messageDirection == Message.MessageDirection.RECEIVE) {
                try {
                    event.continuously =
                            mContext.resources.getBoolean(R.bool.rc_play_audio_continuous)
                } catch (e: Resources.NotFoundException) {
                    RLog.e("HQVoiceMessageItemProvider", "VoiceMessagePlayListener.onComplete", e)
                }
            }
            // The continue-play event is posted only for non-burn messages, so burn clips never
            // chain into the next one.
            if (event.continuously && !mMessage.content.isDestruct) {
                EventBus.getDefault().post(event)
            }
            // isListening has to be read above before it is reset here, or the continuous check
            // would always fail.
            mMessage.isListening = false
            setLayout(mContext, mHolder, mMessage, false)

            // On completion, the RTC audio muted in onStart is resumed only when the message is
            // burn-after-reading or already marked listened.
            if (mMessage.content.isDestruct || mMessage.receivedStatus.isListened) {
                LiveRtcManager.resume()
            }

            // After a received burn clip finishes, the countdown restarts just as it does in
            // onStop.
            if (mMessage.content.isDestruct && mMessage.messageDirection == Message.MessageDirection.RECEIVE) {
                DestructManager.getInstance().startDestruct(mMessage.message)
            }
        }

    }
}
