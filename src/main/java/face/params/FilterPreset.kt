package face.params

/**
 * The filter presets the face parameters start from.
 */
enum class FilterPreset {
    ziran;

    fun toFilter(): FaceFilter = FaceFilter(name)
}
