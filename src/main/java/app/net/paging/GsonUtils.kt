package app.net.paging

import com.google.gson.Gson

/**
 * Serialises objects to JSON text with a shared Gson instance.
 */
object GsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun toJsonString(any: Any?): String = gson.toJson(any)
}
