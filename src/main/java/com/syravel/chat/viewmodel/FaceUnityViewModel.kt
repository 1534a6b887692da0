/*
 * Holds the camera capture objects for a screen: a camera video manager set up with a FaceUnity
 * preprocessor, and an RTC video consumer. Each is created on first access and then kept.
 */
package com.syravel.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import com.syravel.chat.App
import io.agora.capture.preview.PreprocessorFaceUnity
import io.agora.capture.preview.RtcVideoConsumer
import io.agora.capture.video.camera.CameraVideoManager
import io.common.base.BaseViewModel

class FaceUnityViewModel : BaseViewModel() {
    private val videoLiveData = MutableLiveData<Any>()
    val cameraManager by lazy {
        CameraVideoManager(App.instance, PreprocessorFaceUnity(App.instance))
    }

    val rtcVideoConsumer by lazy {
        RtcVideoConsumer()
    }
}
