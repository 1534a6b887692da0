/*
 * Helpers for app version strings: reading the installed version name and comparing dotted numeric
 * versions part by part.
 */
package app.update;

import android.content.Context;

public class VersionUtils {
    /**
     * 比较版本号大小（1.0.1和1.1之类的不匹配情况，不考虑）
     * @param version1 版本号1
     * @param version2 版本号2
     * @return 相等：0；version1大于version2：1；version1小于version2：-1
     */
    public static int compareVersions(String version1, String version2) {
        if (version1 == null || version1.length() == 0 || version2 == null || version2.length() == 0) {
            throw new IllegalArgumentException("Invalid parameter!");
        }

        int index1 = 0;
        int index2 = 0;

        // Each round compares one numeric part of each string. parseVersionPart returns the value
        // and the index of the ending dot, and +1 skips that dot. "1.2.10" against "1.2.9" returns
        // 1 in the third round, because 10 > 9.
        while (index1 < version1.length() && index2 < version2.length()) {
            int[] number1 = parseVersionPart(version1, index1);
            int[] number2 = parseVersionPart(version2, index2);

            if (number1[0] < number2[0]) {
                return -1;
            }

            if (number1[0] > number2[0]) {
                return 1;
            }

            index1 = number1[1] + 1;
            index2 = number2[1] + 1;
        }

        // If all shared parts are equal, the string with parts left over is larger, so "1.2"
        // against "1.2.0" returns -1 even though the extra part is zero.
        if (index1 >= version1.length() && index2 >= version2.length()) {
            return 0;
        }

        if (index1 < version1.length()) {
            return 1;
        }

        return -1;

    }

    /**
     * 解析第几位版本号
     * @param version 版本号字符串
     * @param index 从第几位的index开始
     * @return index 0解析出第几位的数字,index 1由于循环判断的index值
     */
    public static int[] parseVersionPart(String version, int index) {
        int[] number = new int[2];

        StringBuilder builder = new StringBuilder();
        while (index < version.length() && version.charAt(index) != '.') { // 以“.”为截取位
            builder.append(version.charAt(index));
            ++index;
        }

        // A part that isn't a decimal integer, including an empty one as in "1..2", makes parseInt
        // throw NumberFormatException.
        number[0] = Integer.parseInt(builder.toString());
        number[1] = index;

        return number;
    }

    public static String getVersionName(Context context) {
        // Returned if the package lookup throws.
        String versionName = "0.0.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }
}
