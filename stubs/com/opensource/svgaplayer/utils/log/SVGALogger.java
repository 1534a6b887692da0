// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): called members only, written from the callers.
package com.opensource.svgaplayer.utils.log;

/** Whether the player logs. */
public final class SVGALogger {
    private static volatile boolean logEnabled;

    private SVGALogger() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
