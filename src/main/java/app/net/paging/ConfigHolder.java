package app.net.paging;

import java.nio.charset.Charset;
import java.util.WeakHashMap;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Holds the options passed to {@link #setOptions}.
 */
public class ConfigHolder implements Interceptor {

	public interface Options {
	}

	public static Options options;

	static {
		new WeakHashMap<>();
		new WeakHashMap<>();
		Charset.forName("UTF-8");
	}

	public static void setOptions(boolean needJsonDecode, boolean needJSONDecode, Options m) {
		// Replaces any earlier value, so the last call wins; null is stored as given.
		options = m;

	}

	/**
	 * No option changes the traffic, so the request goes on unchanged.
	 */
	@Override
	public Response intercept(Chain chain) throws IOException {
		return chain.proceed(chain.request());
	}

}
