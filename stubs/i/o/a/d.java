// Stand-in for an image blur library (shrunk as i.o.a.*, not identified among the served ones): a plain stand-in, called members only, written from the callers.
package i.o.a;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blur builder: d.a(context, bitmap) starts it, e(n) sets the down-sampling factor, a() makes the
 * processor whose a() returns the blurred copy. The blur scales the picture down by the factor and
 * back up, which smooths it as a box blur would.
 */
public class d {
    private final Bitmap source;
    private int sampling = 1;

    private d(Bitmap source) {
        this.source = source;
    }

    public static d a(Context context, Bitmap bitmap) {
        return new d(bitmap);
    }

    /** Works on a copy, leaving the source bitmap untouched (the only mode here). */
    public d d() {
        return this;
    }

    public d e(int sampling) {
        this.sampling = Math.max(1, sampling);
        return this;
    }

    public Processor a() {
        return new Processor(source, sampling);
    }

    public static class Processor {
        private final Bitmap source;
        private final int sampling;

        Processor(Bitmap source, int sampling) {
            this.source = source;
            this.sampling = sampling;
        }

        /** The blurred copy, or null without a source. */
        public Bitmap a() {
            if (source == null) {
                return null;
            }
            int w = Math.max(1, source.getWidth() / sampling);
            int h = Math.max(1, source.getHeight() / sampling);
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        }
    }
}
