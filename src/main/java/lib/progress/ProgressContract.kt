package lib.progress

/**
 * A view whose fill runs from 0 to a maximum.
 */
interface ProgressContract {
    fun setMax(max: Int)

    fun setProgress(progress: Int)
}
