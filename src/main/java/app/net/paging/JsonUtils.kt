package app.net.paging

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * JSON through one shared Gson instance. The parse functions return null for null or malformed text
 * instead of throwing.
 */
object JsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same as fromJson, for callers that expect a value: throws if the text does not parse.
     */
    @JvmStatic
    fun <T> parse(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> parseJson(json: String?, clazz: Class<T>): T? = fromJson(json, clazz)

    /**
     * Parses a JSON array into a list of clazz, element by element.
     */
    @JvmStatic
    fun <T> parseList(json: String?, clazz: Class<T>): ArrayList<T>? {
        if (json.isNullOrEmpty()) return null
        return try {
            val list = ArrayList<T>()
            JsonParser.parseString(json).asJsonArray.forEach { list.add(gson.fromJson(it, clazz)) }
            list
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
