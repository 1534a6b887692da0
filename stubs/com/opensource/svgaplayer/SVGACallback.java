// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): called members only, written from the callers.
package com.opensource.svgaplayer;

/** Told of an SVGAImageView's animation: each step, each repeat, and its end. */
public interface SVGACallback {
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
