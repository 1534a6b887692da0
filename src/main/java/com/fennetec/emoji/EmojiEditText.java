/*
 * Keeps the field's emoji images in step with its content: after every text change the emoji
 * manager rewrites the live Editable in place. It uses the set pixel size or, when none is set,
 * the line height from the paint's font metrics. A size change can reset the text to itself so
 * that onTextChanged runs again at the new size.
 */
package com.fennetec.emoji;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.DimenRes;
import androidx.annotation.Px;
import androidx.appcompat.widget.AppCompatEditText;

import com.vanniktech.emoji.EmojiManager;

/**
 * Edit field that passes its text and an emoji size to EmojiManager.getInstance().replaceWithImages on every text change. The size is
 * in pixels, and 0 means none has been set.
 */
public class EmojiEditText extends AppCompatEditText {

    /**
     * Direct writes to this public field take effect only at the next text change.
     */
    public float emojiSize;

    public final void updateEmojiSize(@Px int emojiSize, boolean shouSetText) {
        this.emojiSize = emojiSize;
        if (shouSetText) {
            // Setting the text to its own content fires onTextChanged, which reapplies the images
            // at the new size.
            setText(getText());
        }
    }

    public final void updateEmojiSizeRes(@DimenRes int emojiSizeRes, boolean shouSetText) {
        // getDimensionPixelSize converts the resource to a whole number of pixels before it is
        // stored.
        updateEmojiSize(getResources().getDimensionPixelSize(emojiSizeRes), shouSetText);
    }

    public final float getEmojiSize() {
        return emojiSize;
    }

    @Override
    @CallSuper
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // In the layout editor preview the text is left without emoji images.
        if (isInEditMode()) {
            return;
        }

        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // Fall back to the line height when no emoji size was set
        float defaultEmojiSize = fontMetrics.descent - fontMetrics.ascent;
        // Uses getText() rather than the text argument, so the spans land on the editable buffer
        // itself. Example: with no size set, ascent -24 and descent 6 give 30 px emojis.
        EmojiManager.getInstance().replaceWithImages(getContext(), getText(), this.emojiSize != 0.0f ? this.emojiSize : defaultEmojiSize);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        super.setOnFocusChangeListener(onFocusChangeListener);
    }

    public final void setEmojiSize(@Px int emojiSize) {
        updateEmojiSize(emojiSize, true);
    }

    public final void setEmojiSizeRes(@DimenRes int emojiSizeRes) {
        updateEmojiSizeRes(emojiSizeRes, true);
    }

    protected EmojiEditText() {
        super(null);
    }

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
