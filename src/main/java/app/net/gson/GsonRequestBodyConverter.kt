package app.net.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.Charset
import q.a0
import q.f0
import r.f_2
import retrofit2.Converter

class GsonRequestBodyConverter<T> constructor(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
) : Converter<T, f0> {

    companion object {
        private val MEDIA_TYPE: a0 = a0.g.a("application/json; charset=UTF-8")
        private val UTF_8: Charset = Charset.forName("UTF-8")
    }

    override fun convert(o: T): f0 {
        val buffer = f_2()
        val writer: Writer = OutputStreamWriter(buffer.p(), UTF_8)
        val jsonWriter: JsonWriter = this@GsonRequestBodyConverter.gson.newJsonWriter(writer)
        this@GsonRequestBodyConverter.adapter.write(jsonWriter, o)
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer. Without it,
        // buffered characters could be missing from the body read below.
        jsonWriter.close()
        return f0.Companion.g(buffer.f0(), MEDIA_TYPE)
    }
}
