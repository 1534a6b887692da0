/*
 * Converts text on its way in rather than after a change. setText copies the text into a
 * SpannableStringBuilder, lets the emoji manager replace emoji in that copy, then hands the result
 * to the base class. Size changes can rerun this by passing the current text back through setText.
 */
package com.fennetec.emoji;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.DimenRes;
import androidx.annotation.Px;
import androidx.appcompat.widget.AppCompatTextView;

import com.vanniktech.emoji.EmojiManager;

/**
 * Text view whose setText passes every text through EmojiManager.getInstance().replaceWithImages before display. The emoji size is in
 * pixels, and 0 means none has been set.
 */
public class EmojiTextView extends AppCompatTextView {

    /**
     * Direct writes to this public field apply only at the next setText call.
     */
    public float emojiSize;

    public final void updateEmojiSize(@Px int emojiSize, boolean shouSetText) {
        this.emojiSize = emojiSize;
        if (shouSetText) {
            // Passing the displayed text back through setText reruns the replacement at the new
            // size.
            setText(getText());
        }
    }

    public final void updateEmojiSizeRes(@DimenRes int emojiSizeRes, boolean shouSetText) {
        updateEmojiSize(getResources().getDimensionPixelSize(emojiSizeRes), shouSetText);
    }

    public float getEmojiSize() {
        return this.emojiSize;
    }

    @Override
    @CallSuper
    public void setText(CharSequence text, TextView.BufferType type) {
        // The preview path skips the emoji manager and shows the text unchanged.
        if (isInEditMode()) {
            super.setText(text, type);
            return;
        }

        // A null text becomes empty so that the builder always has something to wrap.
        text = (text == null ? "" : text);
        // The spans are added to this copy, not to the caller's CharSequence.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // Fall back to the line height when no emoji size was set
        float defaultEmojiSize = fontMetrics.descent - fontMetrics.ascent;
        // Example: with no size set, ascent -20 and descent 5 give 25 px emojis.
        EmojiManager.getInstance().replaceWithImages(getContext(), builder, this.emojiSize != 0.0f ? this.emojiSize : defaultEmojiSize);

        super.setText(builder, type);
    }

    public final void setEmojiSize(@Px int emojiSize) {
        updateEmojiSize(emojiSize, true);
    }

    public final void setEmojiSizeRes(@DimenRes int emojiSizeRes) {
        updateEmojiSizeRes(emojiSizeRes, true);
    }

    protected EmojiTextView() {
        super(null);
    }

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
