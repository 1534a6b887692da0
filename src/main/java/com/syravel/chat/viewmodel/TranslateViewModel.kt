/*
 * Turns the user's voice or typed text into outgoing chat content during a call, translating it
 * into the peer's detected language before sending it through RongIM. detectLanguage should run
 * first, because it stores the language code and sets sameLanguage, and both send paths read
 * these. Voice goes from startRecording to stopRecording, which captures a WAV file with the Agora
 * engine and uploads it for recognition and translation. Text goes through translateAndSend,
 * either to a caller's callback or to sendCallChat, which publishes the sent CallChat, or null on
 * failure, through callChat.
 */
package com.syravel.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppHolder
import app.account.TranslateRepository
import app.user.UserManager
import com.blankj.utilcode.util.ToastUtils
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.rong.sendMessage
import com.syravel.chat.model.bean.CallChat
import io.agora.capture.preview.AgoraManager
import io.common.base.BaseViewModel
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.coroutine.launchSafely
import app.coroutine.launchSimple
import app.coroutine.toJson
import org.json.JSONObject
import java.io.File

class TranslateViewModel : BaseViewModel() {
    /**
     * Peer language code set by detectLanguage; when null or blank, text is sent untranslated and
     * stopRecording sends nothing.
     */
    private var language: String? = null


    // true when the peer's language differs from the app language
    val recordingState = MutableLiveData<Boolean>()
    /**
     * Gates text translation only; voice from stopRecording is translated regardless.
     */
    private var autoTranslate = true


    private val translateRepository = TranslateRepository()
    private val callChatLiveData = MutableLiveData<CallChat?>()
    val callChat: LiveData<CallChat?>
        get() = callChatLiveData
    /**
     * Written only through setSameLanguage; translateAndSend translates only while this and
     * autoTranslate are both true.
     */
    private var sameLanguage = false
    /**
     * stopRecording compares against this to reject clips shorter than one second.
     */
    private var recordStartTime = 0L
    /**
     * Prefers the external cache directory, falling back to the internal one.
     */
    private val cacheDir by lazy {
        val cacheDir =
            AppHolder.app.externalCacheDir?.absolutePath ?: App.instance().cacheDir?.absolutePath
        cacheDir
    }
    private val recordPath by lazy {
        cacheDir + File.separator + "translate_record.wav"
    }


    /**
     * Holds the recording coroutine so its 12-second auto-stop can be cancelled.
     */
    private var translateJob: Job? = null


    fun setLanguage(language: String) {
        this.language = language
    }

    fun getLanguage() = language

    fun isSameLanguage() = sameLanguage

    fun isAutoTranslate() = autoTranslate


    fun setAutoTranslate(autoTranslate: Boolean) {
        this.autoTranslate = autoTranslate
    }

    fun startRecording(targetId: String) {
        translateJob = viewModelScope.launchSimple {
            recordStartTime = System.currentTimeMillis()
            AgoraManager.instance.rtcEngine?.muteAllRemoteAudioStreams(true)
            // Mono 16000 Hz capture to recordPath, the file stopRecording uploads; remote audio
            // stays muted until stopRecording unmutes it.
            AgoraManager.instance.rtcEngine?.startAudioRecording(recordPath, 16000, 1)
            AgoraManager.instance.rtcEngine?.apply {
                adjustRecordingSignalVolume(300)
            }
            // Without an earlier stopRecording call, capture ends and is sent after 12 seconds.
            delay(12 * 1000)
            stopRecording(targetId)
        }
    }

    fun stopRecording(targetId: String, send: Boolean = true) {
        // Runs in its own coroutine, so cancelling translateJob only drops the pending timer, even
        // when the timer itself made this call. The engine is unmuted and stopped before any
        // check, so every exit leaves it restored.
        viewModelScope.launchSafely(
            block = {
                translateJob?.cancel()
                AgoraManager.instance.rtcEngine?.muteAllRemoteAudioStreams(false)
                AgoraManager.instance.rtcEngine?.stopAudioRecording()
                if (System.currentTimeMillis() - recordStartTime < 1000) {
                    // Example: started at 10,000 ms and stopped at 10,800 ms gives 800 < 1000, so
                    // the clip is discarded with a toast.
                    callChatLiveData.value = null
                    ToastUtils.showShort(R.string.text_record_too_short)
                    return@launchSafely
                }
                val language = language
                if (language.isNullOrBlank()) {
                    loading.value = false
                    callChatLiveData.value = null
                    return@launchSafely
                }
                if (!send) {
                    // With send false the recording is dropped and loading and callChat are left
                    // as they are.
                    return@launchSafely
                }
                loading.value = true
                val result = translateRepository.translateAudio(
                    language, File(recordPath)
                )?.takeIf { !it.translatedText.isNullOrBlank() && !it.sourceText.isNullOrBlank() }
                if (result == null) {
                    // A result counts only when both the recognised source text and the
                    // translation are non-blank; on success the translation is sent as translated
                    // and the source kept locally.
                    callChatLiveData.value = null
                    loading.value = false
                    return@launchSafely
                }
                sendCallChat(targetId, result.translatedText!!, true, result.sourceText!!)
            },
            onError = {
                callChatLiveData.value = null
                loading.value = false
            })

    }

    /**
     * With a callback, the caller gets (text, success) and nothing is sent here; without one,
     * sendCallChat sends the text. Errors give the callback (null, false) and clear callChat.
     */
    fun translateAndSend(
        targetId: String, content: String?, sendCallBack: ((String?, Boolean) -> Unit)? = null
    ) {
        // Blank input reports success with no text to a callback, but null to observers.
        if (content.isNullOrBlank()) {
            if (sendCallBack != null) {
                sendCallBack(null, true)
            } else {
                callChatLiveData.value = null
            }
            return
        }
        viewModelScope.launchSafely(
            {
                loading.value = true
                val language = language
                if (language.isNullOrBlank()) {
                    if (sendCallBack != null) {
                        loading.value = false
                        sendCallBack(content, true)
                    } else {
                        sendCallChat(targetId, content, false)
                    }
                    return@launchSafely
                }

                // When translation is skipped, the original text goes out marked as untranslated.
                if (!sameLanguage || !autoTranslate) {
                    if (sendCallBack != null) {
                        loading.value = false
                        sendCallBack(content, true)
                    } else {
                        sendCallChat(targetId, content, false)
                    }
                    return@launchSafely
                }
                // Even translated text reaches sendCallChat with isTranslate false, so it is typed
                // "0".
                val result =
                    translateRepository.translateTextTo(content, language)

                if (sendCallBack != null) {
                    loading.value = false
                    sendCallBack(result, true)
                } else {
                    sendCallChat(targetId, result, false)
                }
            },
            onError = {
                sendCallBack?.invoke(null, false)
                callChatLiveData.value = null
                loading.value = false
            })
    }

    override fun onCleared() {
        translateJob?.cancel()
    }

    /**
     * sameLanguage becomes true only for a non-blank code that does not start with the app
     * language, ignoring case: with an app language of "en", "en-US" gives false and "fr" gives
     * true. A null result gives false.
     */
    fun detectLanguage(targetId: String) {
        viewModelScope.launchSimple {
            language = translateRepository.translateText(targetId)?.languageCode
            language?.apply {
                setSameLanguage(
                    if (isBlank()) false else !startsWith(
                        AppHolder.app.currentLanguage(), true
                    )
                )

            } ?: setSameLanguage(false)
        }
    }

    /**
     * Stores the message locally as SENDING, then sends it from translateAndSend's callback; a
     * failed local insert sends nothing.
     */
    fun sendTextMessage(text: String, targetId: String) {
        RongIM.getInstance()
            .insertOutgoingMessage(Conversation.ConversationType.PRIVATE,
                targetId,
                Message.SentStatus.SENDING,
                TextMessage(text),
                object : RongIMClient.ResultCallback<Message>() {
                    override fun onSuccess(message: Message?) {
                        if (message == null) {
                            return
                        }
                        translateAndSend(targetId, text) { result, state ->
                            val messageContent = message.content as? TextMessage
                            // The message body keeps the original text, and the result goes into
                            // extra under "translateMessage"; with translation skipped, the result
                            // is the original text itself.
                            if (messageContent != null && !result.isNullOrEmpty()) {
                                messageContent.extra =
                                    JSONObject().put("translateMessage", result).toString()
                            }
                            message.content = messageContent
                            // A false state means translateAndSend failed, so the message is
                            // marked FAILED instead of sent.
                            if (state) {

                                RongIM.getInstance().sendMessage(message,
                                    null,
                                    null,
                                    object : IRongCallback.ISendMessageCallback {
                                        override fun onAttached(msg: Message?) {
                                        }

                                        override fun onSuccess(message: Message?) {
                                            message?.sentStatus = Message.SentStatus.SENT
                                            RongIM.getInstance().setMessageSentStatus(message, null)
                                        }

                                        override fun onError(
                                            message: Message?,
                                            errorCode: RongIMClient.ErrorCode?
                                        ) {
                                            message?.sentStatus = Message.SentStatus.FAILED
                                            RongIM.getInstance().setMessageSentStatus(message, null)
                                        }

                                    })
                            } else {
                                message.sentStatus = Message.SentStatus.FAILED
                                RongIM.getInstance().setMessageSentStatus(message, null)
                            }
                        }
                    }

                    override fun onError(e: RongIMClient.ErrorCode?) {

                    }

                })

    }

    fun sendCallChat(
        targetId: String,
        text: String,
        isTranslate: Boolean,
        sourceTranslate: String = text
    ) {
        // Type is "1" for translated text and "0" otherwise; sourceTranslate is kept only when
        // isTranslate is true.
        val callChat = CallChat(
            if (isTranslate) "1" else "0", text, UserManager.getUserId()
        )
        // A blank target sends nothing and counts as a failure.
        if (targetId.isBlank()) {
            callChatLiveData.value = null
            loading.value = false
            return
        }
        // The JSON payload is built here, so head and localeTranslate, set later, appear only in
        // the local CallChat, not in the sent command.
        RongIM.getInstance().sendMessage(
            targetId, CommandMessage.obtain("Call_Chat", callChat.toJson())
        ) { isSuccess, msg ->
            loading.value = false
            if (isSuccess) {
                callChat.head = UserManager.getCurrentUser()?.userHeader
                if (isTranslate) {
                    callChat.localeTranslate = sourceTranslate
                }
                callChatLiveData.value = callChat
            } else {
                callChatLiveData.value = null
            }
        }
    }


    /**
     * postValue allows calls from any thread; recordingState mirrors sameLanguage for observers.
     */
    fun setSameLanguage(value: Boolean) {
        sameLanguage = value
        recordingState.postValue(value)
    }
}
