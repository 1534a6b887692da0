package app.media

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * JSON to and from objects with one shared Gson.
 */
object JsonCodec {
    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = gson.fromJson<T>(json, type)

    @JvmStatic
    fun <T> fromJsonType(json: String?, type: Type): T? = gson.fromJson<T>(json, type)

    /** Like [fromJson], but answers null instead of throwing on unreadable JSON. */
    @JvmStatic
    fun <T> parse(json: String?, clazz: Class<T>): T? = try {
        gson.fromJson(json, clazz)
    } catch (e: Exception) {
        null
    }
}
