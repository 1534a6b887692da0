/*
 * Reads Android system properties through reflection and checks the build display id for "flyme"
 * to detect a Flyme build. getSystemProperty returns null when the reflective lookup fails, and
 * isFlyme treats that as not Flyme.
 */
package app.rom;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FlymeDetector {
    public static String getSystemProperty(String key ,String defaultValue){
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod =classType.getMethod("get",new Class<?>[]{String.class, String.class});
            // SystemProperties.get is static, so the class object passed as receiver is ignored.
            return (String) getMethod.invoke(classType,new Object[]{key, defaultValue});
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            return null;
        }
    }
    public static boolean isFlyme(){
        //如果是Flyme 则返回true
        //通过getSystemProperty调用（android.os.SystemProperties）中的get方法,第一个参数为Key ,第二个为如果没有该值时返回的默认值
        String buildDisplay = getSystemProperty("ro.build.display.id","");
        if(TextUtils.isEmpty(buildDisplay))return false;
        // The lowercased check makes the match case-insensitive, so "Flyme 8" also counts.
        return (buildDisplay.contains("flyme") || buildDisplay.toLowerCase().contains("flyme"));
    }
}
