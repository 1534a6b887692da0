package io.agora.capture.preview

import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.mediaio.MediaIO

/**
 * The engine's custom video source: the processed camera frames go to the engine as textures.
 */
class RtcVideoConsumer : IVideoSource {
    override fun getBufferType(): Int = MediaIO.BufferType.TEXTURE.ordinal
}
