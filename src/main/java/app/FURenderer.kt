package app

import android.content.Context
import app.beauty.FaceBeautyModule
import com.faceunity.wrapper.faceunity
import face.params.FaceParameterModel

/**
 * Drives the FaceUnity beauty item for the camera frames: loads the beauty module when the capture
 * surface is created, keeps the camera facing and the blur switch, and passes the face tracking
 * count to the track listener.
 */
class FURenderer(private val context: Context) {

    private val beautyModule by lazy { FaceBeautyModule(FaceParameterModel()) }

    /** When true, frames are blurred before they are sent. */
    var blur: Boolean = false

    private var trackListener: ((Int, Int) -> Unit)? = null

    /** The camera facing the frames come from (1 front, 0 back) and its orientation. */
    var cameraFacing = 1
        private set
    var cameraOrientation = 270
        private set

    private val events = ArrayList<Runnable>()

    fun getBeautyController(): FaceBeautyModule = beautyModule

    fun onSurfaceCreated() {
        faceunity.fuSetMaxFaces(MAX_FACES)
        beautyModule.load(context) { beautyModule.executeEvent() }
        runEvents()
    }

    fun onSurfaceDestroyed() {
        runEvents()
        trackListener = null
    }

    /** Runs the event with the pending ones, in order. */
    fun queueEvent(event: Runnable) {
        synchronized(events) { events.add(event) }
        runEvents()
    }

    private fun runEvents() {
        while (true) {
            val next = synchronized(events) { if (events.isEmpty()) null else events.removeAt(0) } ?: break
            next.run()
        }
    }

    fun setTrackListener(listener: ((Int, Int) -> Unit)?) {
        trackListener = listener
    }

    /** Reports the tracked face count (and the gesture count) to the listener. */
    fun onTrackStatusChanged(faces: Int, hands: Int) {
        trackListener?.invoke(faces, hands)
    }

    fun setCameraFacing(facing: Int, orientation: Int) {
        cameraFacing = facing
        cameraOrientation = orientation
    }

    companion object {
        private const val MAX_FACES = 1
    }
}
