package face.params

/**
 * A beauty filter, known by the name the renderer takes ("filter_name"). Saved as JSON with the
 * other face parameters.
 */
class FaceFilter(val name: String) {
    companion object {
        /** A null name gives the default preset. */
        @JvmStatic
        fun fromName(name: String?): FaceFilter = FaceFilter(name ?: FilterPreset.ziran.name)
    }
}
