/*
 * Thin wrappers over android.util.Log at info and error level. The WithArgs variants skip logging
 * when the format is null. Otherwise they build the message through format, which turns each "{}"
 * into "%s" and applies String.format with an English locale.
 */
package logging;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

public class Logger {
    public static void info(String tag, String content) {
        Log.i(tag, content);
    }

    public static <T> void infoWithArgs(String tag, String formatMsg, T... data) {
        if (formatMsg != null)
            Log.i(tag, format(formatMsg, data));
    }

    public static void error(String tag, String content) {
        Log.e(tag, content);
    }

    public static <T> void errorWithArgs(String tag, String formatMsg, T... data) {
        if (formatMsg != null)
            Log.e(tag, format(formatMsg, data));
    }

    // Replaces each "{}" placeholder with "%s" before formatting
    public static <T> String format(String formatMessage, T[] data) {
        try {
            // For example "id {} has {} items" with [7, 3] becomes "id 7 has 3 items"; "{} and {}"
            // with one argument throws a missing-argument format error, caught below.
            return String.format(Locale.ENGLISH, formatMessage.replaceAll("\\{\\}", "%s"), data);
        } catch (PatternSyntaxException | IllegalFormatException patternSyntaxException) {
            // Format errors return a message naming the problem instead of throwing, so a
            // mismatched call still logs something; a null formatMessage is not caught here.
            String content = "log message error : " + patternSyntaxException.getMessage();
            return content;
        }
    }
}
