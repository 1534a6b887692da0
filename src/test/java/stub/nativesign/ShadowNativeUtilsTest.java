package stub.nativesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import android.app.Application;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** NativeUtils runs under the shadow: signParams sorts, joins and signs (skipped while NativeUtils is not built). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowNativeUtils.class,
    instrumentedPackages = "com.syravel.chat.common.utils")
public class ShadowNativeUtilsTest {
    @Test
    public void signsSortedParams() throws Exception {
        Class<?> nativeUtils;
        try {
            nativeUtils = Class.forName(ShadowNativeUtils.NATIVE_UTILS);
        } catch (ClassNotFoundException e) {
            assumeTrue("NativeUtils is not in the build yet", false);
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("b", 2);
        params.put("a", "x");
        Method signParams = nativeUtils.getMethod("signParams", Map.class, String.class);
        String sign = (String) signParams.invoke(null, params, "123");
        assertEquals(ShadowNativeUtils.md5("a=x&b=2&&ts=123").toUpperCase(), sign);
    }
}
