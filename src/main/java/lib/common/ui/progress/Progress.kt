package lib.common.ui.progress

/**
 * A view that draws progress out of max.
 */
interface Progress {
    var max: Int

    var progress: Int
}
