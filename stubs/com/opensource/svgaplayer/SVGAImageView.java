// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): called members only, written from the callers.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Plays an SVGAVideoEntity frame by frame, loops times (0: forever), telling its callback. */
public class SVGAImageView extends AppCompatImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private boolean animating;
    private int frame;
    private int loop;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!animating || videoItem == null) {
                return;
            }
            int frames = Math.max(1, videoItem.getFrames());
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
            frame++;
            if (frame >= frames) {
                frame = 0;
                loop++;
                if (loops > 0 && loop >= loops) {
                    animating = false;
                    if (callback != null) {
                        callback.onFinished();
                    }
                    return;
                }
                if (callback != null) {
                    callback.onRepeat();
                }
            }
            postDelayed(this, 1000L / Math.max(1, videoItem.getFPS()));
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stored: unlike SVGAPlayer, which draws the entity's frames on the view, this stub draws
     * nothing, and its step only counts frames and calls the callback.
     */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        removeCallbacks(step);
        animating = true;
        frame = 0;
        loop = 0;
        post(step);
    }

    public void stopAnimation() {
        removeCallbacks(step);
        if (animating) {
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(step);
        animating = false;
    }
}
