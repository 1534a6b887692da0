/*
 * Serializes a value into a JSON request body for Retrofit. The given type adapter writes through
 * a Gson-configured JsonWriter into an in-memory UTF-8 buffer, and those bytes become a body
 * labelled as UTF-8 JSON.
 */
package app.net.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

class GsonRequestBodyConverter<T> constructor(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    companion object {
        private val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
        private val UTF_8: Charset = Charset.forName("UTF-8")
    }

    override fun convert(o: T): RequestBody {
        val buffer = Buffer()
        val writer: Writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter: JsonWriter = this@GsonRequestBodyConverter.gson.newJsonWriter(writer)
        this@GsonRequestBodyConverter.adapter.write(jsonWriter, o)
        // Closing flushes the characters still held by the OutputStreamWriter into the buffer, so
        // the JSON is complete before its bytes are read.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }
}
