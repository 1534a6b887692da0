package app.text.span

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Spannable text that puts spans on the parts of it the caller names. Each span comes from a
 * provider, so every marked part gets its own span instance.
 */
class TextSpanBuilder(text: CharSequence?) : SpannableStringBuilder(text ?: "") {

    fun interface SpanProvider {
        fun getSpan(): Any
    }

    /** Marks every occurrence of target in the text with a span from provider. */
    fun addSpan(target: String?, provider: SpanProvider): TextSpanBuilder {
        if (target.isNullOrEmpty()) return this
        val text = toString()
        var start = text.indexOf(target)
        while (start >= 0) {
            setSpan(provider.getSpan(), start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(target, start + target.length)
        }
        return this
    }

    /** Appends text at the end, marked with a span from provider. */
    fun appendSpan(text: CharSequence?, provider: SpanProvider): TextSpanBuilder {
        if (text.isNullOrEmpty()) return this
        val start = length
        append(text)
        setSpan(provider.getSpan(), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
