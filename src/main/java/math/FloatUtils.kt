package math

import kotlin.math.abs

/**
 * Float comparisons for the beauty parameters, whose values come back from sliders and storage with
 * rounding noise.
 */
object FloatUtils {
    private const val EPSILON = 0.01f

    @JvmStatic
    fun isNear(a: Float, b: Float): Boolean = abs(a - b) < EPSILON
}
