// Stand-in for the emoji view library (com.fennetec.emoji, not served): the image view an emoji is
// drawn into. The app's draw listeners (emoji.listener) name it; no member of it is called.
package com.fennetec.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EmojiImageView extends AppCompatImageView {

    public EmojiImageView(Context context) {
        super(context);
    }

    public EmojiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
