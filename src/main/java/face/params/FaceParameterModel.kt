/*
 * Holds face beautification settings as plain Float fields, grouped into eight shin values and
 * fifteen shape values, plus a filter and a map of filter levels, and stores each group as JSON
 * under its own key in the default MMKV store. The constructor first copies the hard-coded field
 * defaults into two private snapshot maps, then, unless told not to, overwrites the fields from
 * storage. After that the snapshots hold the defaults and the fields hold the saved values.
 * Callers read and write single values by string tag, compare fields with the snapshots through
 * hasShapeChanges and hasShinChanges, reset fields from the snapshots, and write everything back
 * with the save methods or saveAll.
 */
package face.params

import app.media.JsonCodec.fromJsonType
import app.media.JsonCodec
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import math.FloatUtils

/**
 * The tag strings, such as "cheek_v", are spelled out separately in the getter, setter, activity
 * check, snapshot, load and save code. Adding or renaming a value therefore means editing every
 * one of those places, or that value will silently keep its default.
 */
class FaceParameterModel {
    /**
     * The initial values on these fields are the defaults that initDefaults copies into the
     * snapshot maps during construction.
     */
    var colorLevel: Float = 0.3f
    var blurLevel: Float = 0.7f
    var redLevel: Float = 0.3f
    var sharpen: Float = 0.2f
    var removePouchStrength: Float = 0.5f
    var removeNasolabialFoldsStrength: Float = 0.2f
    var eyeBright: Float = 0f
    var toothWhiten: Float = 0f

    /**
     * The shape group. setParamValue, getParamValue and the snapshot code give a tag to every
     * value listed here.
     */
    var cheekNarrow: Float = 0.1f
    var cheekSmall: Float = 0f
    var cheekV: Float = 0.1f
    var cheekThinning: Float = 0.1f
    var eyeEnlarging: Float = 0.4f
    var intensityNose: Float = 0.3f
    var intensityMouth: Float = 0.2f
    var intensityForehead: Float = 0.3f
    var intensityChin: Float = 0.3f
    var intensityCanthus: Float = 0f
    var intensityEyeSpace: Float = 0.5f
    var intensityEyeRotate: Float = 0.5f
    var intensityLongNose: Float = 0.5f
    var intensityPhiltrum: Float = 0.5f
    var intensitySmile: Float = 0f

    /**
     * Filter levels keyed by String. The whole map is replaced, not merged, when loadFilterParams
     * finds stored JSON.
     */
    var filterParams = HashMap<String, Float>(16)
    /**
     * Starts as the ziran preset and is replaced only when loadFilterParams reads a stored filter
     * without failing.
     */
    var filter: FaceFilter = FilterPreset.ziran.toFilter()

    /**
     * Snapshot of the shape values, filled by initDefaults. hasShapeChanges compares against it
     * and applyShapeMap copies it back into the fields.
     */
    private val shapeParams = HashMap<String, Float>(16)
    /**
     * The same snapshot for the eight shin values, used by hasShinChanges and applyShinMap.
     */
    private val shinParams = HashMap<String, Float>(16)

    val ratioConstant: Float = 0.4f
    val levelPrefix = "FilterLevel_"

    /**
     * Subclassing Gson's TypeToken captures the generic type argument at runtime, so the JSON
     * parser knows to build a map of String to Float.
     */
    class FilterParamsType : TypeToken<HashMap<String, Float>>()

    class FilterType : TypeToken<FaceFilter>()

    class FaceShapeParamsType : TypeToken<HashMap<String, Float>>()

    class FaceShinParamsType : TypeToken<HashMap<String, Float>>()

    /**
     * True when any shape field differs from its snapshot entry.
     */
    val hasShapeChanges: Boolean
        get() {
            // Elvis binds tighter than !=, so each term reads field != (snapshot ?: field). A
            // missing key then compares the field with itself and counts as unchanged. Example:
            // saved cheek_v 0.6 loaded over a snapshot of 0.1 gives true.
            return (cheekNarrow != shapeParams["cheek_narrow"] ?: cheekNarrow ||
                    cheekSmall != shapeParams["cheek_small"] ?: cheekSmall ||
                    cheekV != shapeParams["cheek_v"] ?: cheekV ||
                    cheekThinning != shapeParams["cheek_thinning"] ?: cheekThinning ||
                    eyeEnlarging != shapeParams["eye_enlarging"] ?: eyeEnlarging ||
                    intensityNose != shapeParams["intensity_nose"] ?: intensityNose ||
                    intensityChin != shapeParams["intensity_chin"] ?: intensityChin || intensityMouth != shapeParams["intensity_mouth"] ?: intensityMouth || intensityForehead != shapeParams["intensity_forehead"] ?: intensityForehead || intensityCanthus != shapeParams["intensity_canthus"] ?: intensityCanthus || intensityEyeSpace != shapeParams["intensity_eye_space"] ?: intensityEyeSpace || intensityEyeRotate != shapeParams["intensity_eye_rotate"] ?: intensityEyeRotate || intensityLongNose != shapeParams["intensity_long_nose"] ?: intensityLongNose || intensityPhiltrum != shapeParams["intensity_philtrum"] ?: intensityPhiltrum || intensitySmile != shapeParams["intensity_smile"] ?: intensitySmile)
        }

    /**
     * Same test for the eight shin fields. After a plain construction, any saved shin value that
     * differs from its hard-coded default makes this true.
     */
    val hasShinChanges: Boolean
        get() = (colorLevel != shinParams["color_level"] ?: colorLevel ||
                redLevel != shinParams["red_level"] ?: redLevel ||
                sharpen != shinParams["sharpen"] ?: sharpen ||
                removePouchStrength != shinParams["remove_pouch_strength"] ?: removePouchStrength ||
                removeNasolabialFoldsStrength != shinParams["remove_nasolabial_folds_strength"] ?: removeNasolabialFoldsStrength ||
                eyeBright != shinParams["eye_bright"] ?: eyeBright ||
                toothWhiten != shinParams["tooth_whiten"] ?: toothWhiten ||
                blurLevel != shinParams["blur_level"] ?: blurLevel)

    @JvmOverloads
    constructor(loadDefault: Boolean = false) {
        // Must run before the loads below, so that the snapshots capture the hard-coded defaults
        // and not the stored values.
        initDefaults()
        // With loadDefault true the fields keep their defaults and the snapshots equal them, so
        // both change checks start out false.
        if (!loadDefault) {
            applyShinParams()
            applyShapeParams()
            loadFilterParams()
        }
    }

    /**
     * Reads the stored shape JSON, with "" as the fallback when the key is absent.
     */
    private fun loadShapeParams(): Map<String, Float> {
        val string = MMKV.defaultMMKV().decodeString("FaceShapeParams", "")
        val map = fromJsonType<Map<String, Float>>(string, FaceShapeParamsType().type)
        // A null parse result becomes an empty map, so applyShapeParams then keeps every current
        // field value.
        return map ?: HashMap()
    }

    private fun loadShinParams(): Map<String, Float> {
        val string = MMKV.defaultMMKV().decodeString("FaceShinParams", "")
        val map = fromJsonType<Map<String, Float>>(string, FaceShinParamsType().type)
        return map ?: HashMap()
    }

    /**
     * Returns 0f for null or unknown tags. A typo in a tag is therefore indistinguishable from a
     * value that is really zero.
     */
    fun getParamValue(tag: String?): Float {
        return when (tag) {
            "eye_bright" -> eyeBright
            "blur_level" -> blurLevel
            "tooth_whiten" -> toothWhiten
            "intensity_long_nose" -> intensityLongNose
            "remove_nasolabial_folds_strength" -> removeNasolabialFoldsStrength
            "intensity_eye_space" -> intensityEyeSpace
            "intensity_philtrum" -> intensityPhiltrum
            "intensity_eye_rotate" -> intensityEyeRotate
            "cheek_small" -> cheekSmall
            "cheek_narrow" -> cheekNarrow
            "cheek_v" -> cheekV
            "eye_enlarging" -> eyeEnlarging
            "intensity_mouth" -> intensityMouth
            "intensity_smile" -> intensitySmile
            "intensity_canthus" -> intensityCanthus
            "color_level" -> colorLevel
            "remove_pouch_strength" -> removePouchStrength
            "red_level" -> redLevel
            "intensity_chin" -> intensityChin
            "intensity_nose" -> intensityNose
            "intensity_forehead" -> intensityForehead
            "cheek_thinning" -> cheekThinning
            "sharpen" -> sharpen
            else -> 0f
        }
    }

    /**
     * Public, so calling it later re-snapshots the current field values. From then on, the change
     * checks and the apply*Map methods work relative to those values and not the defaults.
     */
    fun initDefaults() {
        shapeParams["cheek_thinning"] = cheekThinning
        shapeParams["cheek_narrow"] = cheekNarrow
        shapeParams["cheek_small"] = cheekSmall
        shapeParams["cheek_v"] = cheekV
        shapeParams["eye_enlarging"] = eyeEnlarging
        shapeParams["intensity_chin"] = intensityChin
        shapeParams["intensity_forehead"] = intensityForehead
        shapeParams["intensity_nose"] = intensityNose
        shapeParams["intensity_mouth"] = intensityMouth
        shapeParams["intensity_canthus"] = intensityCanthus
        shapeParams["intensity_eye_space"] = intensityEyeSpace
        shapeParams["intensity_eye_rotate"] = intensityEyeRotate
        shapeParams["intensity_long_nose"] = intensityLongNose
        shapeParams["intensity_philtrum"] = intensityPhiltrum
        shapeParams["intensity_smile"] = intensitySmile

        shinParams["blur_level"] = blurLevel
        shinParams["color_level"] = colorLevel
        shinParams["red_level"] = redLevel
        shinParams["sharpen"] = sharpen
        shinParams["remove_pouch_strength"] = removePouchStrength
        shinParams["remove_nasolabial_folds_strength"] = removeNasolabialFoldsStrength
        shinParams["eye_bright"] = eyeBright
        shinParams["tooth_whiten"] = toothWhiten
    }

    /**
     * Loads the filter-level map and the filter from two separate keys. Each one is kept at its
     * current value when its stored copy cannot be read.
     */
    fun loadFilterParams() {
        val read: HashMap<String, Float>? = fromJsonType(MMKV.defaultMMKV().decodeString("FilterParams", ""), FilterParamsType().type)
        if (read != null) {
            filterParams = read
        }
        // Any exception while parsing the stored filter is swallowed, and the result becomes null.
        val read2: FaceFilter? = try {
            JsonCodec.fromJson<FaceFilter>(MMKV.defaultMMKV().decodeString("Filter", ""), FilterType().type)
        } catch (e: Exception) {
            null
        }
        if (read2 != null) {
            filter = read2
        }
    }

    /**
     * Overwrites shape fields from storage. A key that is absent from the stored map leaves that
     * field unchanged.
     */
    private fun applyShapeParams() {
        val shapeParams: Map<String, Float> = loadShapeParams()
        cheekNarrow = shapeParams["cheek_narrow"] ?: cheekNarrow
        cheekSmall = shapeParams["cheek_small"] ?: cheekSmall
        cheekV = shapeParams["cheek_v"] ?: cheekV
        cheekThinning = shapeParams["cheek_thinning"] ?: cheekThinning
        eyeEnlarging = shapeParams["eye_enlarging"] ?: eyeEnlarging
        intensityNose = shapeParams["intensity_nose"] ?: intensityNose
        intensityMouth = shapeParams["intensity_mouth"] ?: intensityMouth
        intensityForehead = shapeParams["intensity_forehead"] ?: intensityForehead
        intensityChin = shapeParams["intensity_chin"] ?: intensityChin
        intensityCanthus = shapeParams["intensity_canthus"] ?: intensityCanthus
        intensityEyeSpace = shapeParams["intensity_eye_space"] ?: intensityEyeSpace
        intensityEyeRotate = shapeParams["intensity_eye_rotate"] ?: intensityEyeRotate
        intensityLongNose = shapeParams["intensity_long_nose"] ?: intensityLongNose
        intensityPhiltrum = shapeParams["intensity_philtrum"] ?: intensityPhiltrum
        intensitySmile = shapeParams["intensity_smile"] ?: intensitySmile
    }

    /**
     * Returns true for null or unknown tags. Most one-sided values are active only when above 0f,
     * so a negative value reads as inactive. toothWhiten uses != 0f instead, so -0.2 counts as
     * active. intensityNose is tested with > 0f, not against 0.5.
     */
    fun isParamActive(tag: String?): Boolean {
        // Centered sliders count as active once they move away from 0.5.
        return when (tag) {
            "eye_bright" -> eyeBright > 0f
            "blur_level" -> blurLevel > 0f
            "tooth_whiten" -> toothWhiten != 0f
            "intensity_long_nose" -> !FloatUtils.isNear(intensityLongNose, 0.5f)
            "remove_nasolabial_folds_strength" -> removeNasolabialFoldsStrength > 0f
            "intensity_eye_space" -> !FloatUtils.isNear(intensityEyeSpace, 0.5f)
            "intensity_philtrum" -> !FloatUtils.isNear(intensityPhiltrum, 0.5f)
            "intensity_eye_rotate" -> !FloatUtils.isNear(intensityEyeRotate, 0.5f)
            "cheek_small" -> cheekSmall > 0f
            "cheek_narrow" -> cheekNarrow > 0f
            "cheek_v" -> cheekV > 0f
            "eye_enlarging" -> eyeEnlarging > 0f
            "intensity_mouth" -> !FloatUtils.isNear(intensityMouth, 0.5f)
            "intensity_smile" -> intensitySmile > 0f
            "intensity_canthus" -> intensityCanthus > 0f
            "color_level" -> colorLevel > 0f
            "remove_pouch_strength" -> removePouchStrength > 0f
            "red_level" -> redLevel > 0f
            "intensity_chin" -> !FloatUtils.isNear(intensityChin, 0.5f)
            "intensity_nose" -> intensityNose > 0f
            "intensity_forehead" -> !FloatUtils.isNear(intensityForehead, 0.5f)
            "cheek_thinning" -> cheekThinning > 0f
            "sharpen" -> sharpen > 0f
            else -> true
        }
    }

    /**
     * Copies the snapshot back into the shape fields, which after a plain construction resets them
     * to the hard-coded defaults. Nothing is written to storage until saveShapeParams runs.
     */
    fun applyShapeMap() {
        cheekNarrow = shapeParams["cheek_narrow"] ?: cheekNarrow
        cheekSmall = shapeParams["cheek_small"] ?: cheekSmall
        cheekV = shapeParams["cheek_v"] ?: cheekV
        cheekThinning = shapeParams["cheek_thinning"] ?: cheekThinning
        eyeEnlarging = shapeParams["eye_enlarging"] ?: eyeEnlarging
        intensityNose = shapeParams["intensity_nose"] ?: intensityNose
        intensityMouth = shapeParams["intensity_mouth"] ?: intensityMouth
        intensityForehead = shapeParams["intensity_forehead"] ?: intensityForehead
        intensityChin = shapeParams["intensity_chin"] ?: intensityChin
        intensityCanthus = shapeParams["intensity_canthus"] ?: intensityCanthus
        intensityEyeSpace = shapeParams["intensity_eye_space"] ?: intensityEyeSpace
        intensityEyeRotate = shapeParams["intensity_eye_rotate"] ?: intensityEyeRotate
        intensityLongNose = shapeParams["intensity_long_nose"] ?: intensityLongNose
        intensityPhiltrum = shapeParams["intensity_philtrum"] ?: intensityPhiltrum
        intensitySmile = shapeParams["intensity_smile"] ?: intensitySmile

    }

    /**
     * Overwrites the shin fields from storage, with the same missing-key rule as applyShapeParams.
     */
    private fun applyShinParams() {
        val shinParams: Map<String, Float> = loadShinParams()
        blurLevel = shinParams["blur_level"] ?: blurLevel
        colorLevel = shinParams["color_level"] ?: colorLevel
        redLevel = shinParams["red_level"] ?: redLevel
        sharpen = shinParams["sharpen"] ?: sharpen
        eyeBright = shinParams["eye_bright"] ?: eyeBright
        toothWhiten = shinParams["tooth_whiten"] ?: toothWhiten
        removePouchStrength = shinParams["remove_pouch_strength"] ?: removePouchStrength
        removeNasolabialFoldsStrength =
            shinParams["remove_nasolabial_folds_strength"] ?: removeNasolabialFoldsStrength
    }

    /**
     * Resets the shin fields from the snapshot. Like applyShapeMap, it leaves storage untouched.
     */
    fun applyShinMap() {
        blurLevel = shinParams["blur_level"] ?: blurLevel
        colorLevel = shinParams["color_level"] ?: colorLevel
        redLevel = shinParams["red_level"] ?: redLevel
        sharpen = shinParams["sharpen"] ?: sharpen
        removePouchStrength = shinParams["remove_pouch_strength"] ?: removePouchStrength
        removeNasolabialFoldsStrength =
            shinParams["remove_nasolabial_folds_strength"] ?: removeNasolabialFoldsStrength
        eyeBright = shinParams["eye_bright"] ?: eyeBright
        toothWhiten = shinParams["tooth_whiten"] ?: toothWhiten
    }

    /**
     * Writes the level map and the filter under "FilterParams" and "Filter", the keys that
     * loadFilterParams reads.
     */
    fun saveFilterParams() {
        val filterJson = JsonCodec.toJson(filterParams)
        MMKV.defaultMMKV().putString("FilterParams", filterJson)
        val filterJson2 = JsonCodec.toJson(this.filter)
        MMKV.defaultMMKV().putString("Filter", filterJson2)
    }

    /**
     * Builds a fresh map from the current fields, so the stored JSON always holds all fifteen
     * shape keys, whatever was stored before.
     */
    fun saveShapeParams() {
        val map = HashMap<String, Float>()
        map["cheek_narrow"] = cheekNarrow
        map["cheek_small"] = cheekSmall
        map["cheek_v"] = cheekV
        map["cheek_thinning"] = cheekThinning
        map["eye_enlarging"] = eyeEnlarging
        map["intensity_nose"] = intensityNose
        map["intensity_mouth"] = intensityMouth
        map["intensity_forehead"] = intensityForehead
        map["intensity_chin"] = intensityChin
        map["intensity_canthus"] = intensityCanthus
        map["intensity_eye_space"] = intensityEyeSpace
        map["intensity_eye_rotate"] = intensityEyeRotate
        map["intensity_long_nose"] = intensityLongNose
        map["intensity_philtrum"] = intensityPhiltrum
        map["intensity_smile"] = intensitySmile
        val shapeJson = JsonCodec.toJson(map)
        // Uses the same key that loadShapeParams reads.
        MMKV.defaultMMKV().putString("FaceShapeParams", shapeJson)
    }

    /**
     * Saves all eight shin fields under the key that loadShinParams reads.
     */
    fun saveShinParams() {
        val map = HashMap<String, Float>()
        map["blur_level"] = blurLevel
        map["color_level"] = colorLevel
        map["red_level"] = redLevel
        map["sharpen"] = sharpen
        map["eye_bright"] = eyeBright
        map["tooth_whiten"] = toothWhiten
        map["remove_pouch_strength"] = removePouchStrength
        map["remove_nasolabial_folds_strength"] = removeNasolabialFoldsStrength
        val json = JsonCodec.toJson(map)
        MMKV.defaultMMKV().putString("FaceShinParams", json)
    }

    /**
     * A null or unknown tag matches no branch and changes nothing.
     */
    fun setParamValue(tag: String?, value: Float) {
        when (tag) {
            "eye_bright" -> eyeBright = value
            "blur_level" -> blurLevel = value
            "tooth_whiten" -> toothWhiten = value
            "intensity_long_nose" -> intensityLongNose = value
            "remove_nasolabial_folds_strength" -> removeNasolabialFoldsStrength = value
            "intensity_eye_space" -> intensityEyeSpace = value
            "intensity_philtrum" -> intensityPhiltrum = value
            "intensity_eye_rotate" -> intensityEyeRotate = value
            "cheek_small" -> cheekSmall = value
            "cheek_narrow" -> cheekNarrow = value
            "cheek_v" -> cheekV = value
            "eye_enlarging" -> eyeEnlarging = value
            "intensity_mouth" -> intensityMouth = value
            "intensity_smile" -> {
                // The smile tag also sets intensityCanthus to the same value. Example: setting
                // intensity_smile to 0.4 leaves both fields at 0.4, so isParamActive then reports
                // both tags as active.
                intensitySmile =  value
                intensityCanthus = value
            }

            "intensity_canthus" -> intensityCanthus = value
            "color_level" -> colorLevel = value
            "remove_pouch_strength" -> removePouchStrength = value
            "red_level" -> redLevel = value
            "intensity_chin" -> intensityChin = value
            "intensity_nose" -> intensityNose = value
            "intensity_forehead" -> intensityForehead = value
            "cheek_thinning" -> cheekThinning = value
            "sharpen" -> sharpen = value
        }
    }

    companion object {

        /**
         * Saves shin, then shape, then filter data. Each group goes to its own key, and an earlier
         * write is not rolled back if a later one fails.
         */
        @JvmStatic
        fun saveAll(params: FaceParameterModel) {
            params.saveShinParams()
            params.saveShapeParams()
            params.saveFilterParams()
        }
    }
}
