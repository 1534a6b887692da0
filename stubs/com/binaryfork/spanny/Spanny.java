// Stand-in for Spanny (com.binaryfork.spanny, not served): called members only, written from the callers.
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** A SpannableStringBuilder that can span every occurrence of a word. */
public class Spanny extends SpannableStringBuilder {

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text == null ? "" : text);
    }

    /** Makes a new span object for each occurrence. */
    public interface GetSpan {
        Object getSpan();
    }

    /** Spans each occurrence of textToSpan with a span from getSpan. */
    public Spanny findAndSpan(CharSequence textToSpan, GetSpan getSpan) {
        if (textToSpan == null || textToSpan.length() == 0) {
            return this;
        }
        String text = toString();
        String word = textToSpan.toString();
        int at = text.indexOf(word);
        while (at >= 0) {
            setSpan(getSpan.getSpan(), at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            at = text.indexOf(word, at + word.length());
        }
        return this;
    }
}
