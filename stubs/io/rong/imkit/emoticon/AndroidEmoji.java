// Stand-in for RongCloud IM (not served): the emoji set of the emoji board (the Unicode emoticon
// block U+1F600..U+1F64F) and its drawing: ensure() puts an image span, drawn from the emoji
// character itself, over each emoji of a text.
package io.rong.imkit.emoticon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

public class AndroidEmoji {
    private static final int FIRST = 0x1F600;
    private static final int LAST = 0x1F64F;
    private static final int SIZE_PX = 48;

    public static int getEmojiSize() {
        return LAST - FIRST + 1;
    }

    public static int getEmojiCode(int index) {
        return FIRST + index;
    }

    static boolean isEmojiCode(int codePoint) {
        return codePoint >= FIRST && codePoint <= LAST;
    }

    /** True when the text holds at least one emoji of the set. */
    public static boolean isEmoji(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmojiCode(cp)) return true;
            i += Character.charCount(cp);
        }
        return false;
    }

    public static Drawable getEmojiDrawable(Context context, int index) {
        return new EmojiDrawable(new String(Character.toChars(getEmojiCode(index))));
    }

    /** The text with each emoji of the set covered by its image span. */
    public static Spannable ensure(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null) return builder;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            int n = Character.charCount(cp);
            if (isEmojiCode(cp)) {
                Drawable d = new EmojiDrawable(text.substring(i, i + n));
                d.setBounds(0, 0, SIZE_PX, SIZE_PX);
                builder.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), i, i + n, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += n;
        }
        return builder;
    }

    /** The plain text under the spans: emoji stay as their characters. */
    public static String replaceEmojiWithText(String text) {
        return text == null ? null : text.toString();
    }

    /** Draws one emoji character. */
    static class EmojiDrawable extends Drawable {
        private final String emoji;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        EmojiDrawable(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            paint.setTextSize(b.height() * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(emoji, b.exactCenterX(), b.bottom - b.height() * 0.2f, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return SIZE_PX;
        }

        @Override
        public int getIntrinsicHeight() {
            return SIZE_PX;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
