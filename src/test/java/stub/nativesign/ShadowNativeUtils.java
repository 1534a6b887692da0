/* Stand-in for the app's native request signer (libfizz_crypto.so, native: it can't load on the JVM), as a Robolectric
 * shadow of com.syravel.chat.common.utils.NativeUtils: its static block (System.loadLibrary) is skipped and the two native
 * methods answer an MD5 hex of their input. The stub server checks no signature, so any stable digest does.
 * Wiring (test/start side, no app code): @Config(shadows = ShadowNativeUtils.class,
 * instrumentedPackages = "com.syravel.chat.common.utils"), or the same two keys in robolectric.properties. Without the
 * shadow but with the package instrumented, Robolectric skips loadLibrary and the natives return null. */
package stub.nativesign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = ShadowNativeUtils.NATIVE_UTILS)
public class ShadowNativeUtils {
    public static final String NATIVE_UTILS = "com.syravel.chat.common.utils.NativeUtils";

    @Implementation
    protected static void __staticInitializer__() {}

    @Implementation
    protected static String getSign(String params, String tsSuffix) {
        return md5(String.valueOf(params) + String.valueOf(tsSuffix));
    }

    @Implementation
    protected static String getSignTemp(String params) {
        return md5(String.valueOf(params));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
