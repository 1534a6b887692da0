package io.agora.capture.preview

import android.content.Context
import app.FURenderer

/**
 * The capture preprocessor that hands camera frames to the FaceUnity renderer.
 */
class PreprocessorFaceUnity(context: Context) {
    private val renderer = FURenderer(context)

    fun getFURenderer(): FURenderer = renderer
}
