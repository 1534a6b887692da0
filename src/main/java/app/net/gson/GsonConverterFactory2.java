/*
 * Retrofit converter factory that serializes request bodies with a Gson type adapter and decodes
 * responses through GsonResponseConverter, which unwraps the server envelope. Both converters are
 * built for each call's type from the single Gson instance held here.
 */
package app.net.gson;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.POST;

public final class GsonConverterFactory2 extends Converter.Factory {
	/**
	 * Create an instance using a default {@link Gson} instance for conversion.
	 */
	public static GsonConverterFactory2 createDefault() {
		return create(new Gson());
	}

	/**
	 * Create an instance using {@code gson} for conversion.
	 */
	public static GsonConverterFactory2 create(Gson gson) {
		// Rejecting null here lets later getAdapter calls rely on gson being set.
		if (gson == null) throw new NullPointerException("gson == null");
		return new GsonConverterFactory2(gson);
	}

	public final Gson gson;

	public GsonConverterFactory2(Gson gson) {
		this.gson = gson;
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type,
		Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		// POST annotations are only written to the error log; they do not change which converter
		// is built.
		for (Annotation annotation : methodAnnotations) {
			if (annotation.annotationType() == POST.class) {
				Log.e("GsonConverterFactory", "requestBodyConverter: " +
					annotation.toString());
			}

		}
		Log.e("GsonConverterFactory",
			"requestBodyConverter: " + methodAnnotations.toString());
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new GsonRequestBodyConverter<>(gson, adapter);
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type,
		Annotation[] annotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		StringBuilder extraMessage = new StringBuilder();
		// The builder is never appended to, so the response converter always receives "" as its
		// error suffix.
		return new GsonResponseConverter<>(gson, type, adapter, extraMessage.toString());
	}

}
