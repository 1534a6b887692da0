// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): called members only, written from the callers.
package com.opensource.svgaplayer;

/**
 * A decoded animation. This stand-in keeps the file's bytes and plays it as a fixed number of
 * frames (it draws nothing).
 */
public class SVGAVideoEntity {
    private final byte[] data;
    private final String cacheKey;
    private int fps = 20;
    private int frames = 40;

    public SVGAVideoEntity(byte[] data, String cacheKey) {
        this.data = data;
        this.cacheKey = cacheKey;
    }

    public byte[] getData() {
        return data;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
