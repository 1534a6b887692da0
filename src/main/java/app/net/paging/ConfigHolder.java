package app.net.paging;

import java.nio.charset.Charset;
import java.util.WeakHashMap;

import okhttp3.Interceptor;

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

}
