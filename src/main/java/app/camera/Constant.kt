package app.camera

/**
 * Camera constants for the beauty renderer.
 */
object Constant {
    /** Facing 1 is the front camera (sensor at 270 degrees); 0 the back one (90 degrees). */
    fun getCameraOrientation(facing: Int): Int = if (facing == 1) 270 else 90
}
