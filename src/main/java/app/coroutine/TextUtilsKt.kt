/*
 * String and JSON helpers: a resource URI builder, null-tolerant emptiness checks and thousands
 * grouping. It also has JsonCodec wrappers that turn a null value or a parse failure into an empty
 * string or null instead of throwing.
 */
@file:JvmName("TextUtilsKt")

package app.coroutine

import android.content.ContentResolver
import app.media.JsonCodec
import com.blankj.utilcode.util.AppUtils
import java.lang.reflect.Type
import java.text.DecimalFormat

fun buildResourceUri(resId: Int): String {
    val pkg = AppUtils.getAppPackageName()
    return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${pkg}/${resId}"
}

fun hasText(text: String?): Boolean {
    return !text.isNullOrEmpty()
}

/**
 * The JvmName avoids a JVM signature clash with the top-level hasText(String?).
 */
@JvmName("hasTextOf")
fun String?.hasText(): Boolean = hasText(this)

/**
 * Unlike hasText, whitespace-only input such as "   " counts as no text here.
 */
fun hasNonBlankText(text: String?): Boolean {
    return !text.isNullOrBlank()
}

fun <T> isNotEmptyCollection(c: Collection<T>?): Boolean {
    return !c.isNullOrEmpty()
}

fun String.formatThousands(): String {
    val format = DecimalFormat(",###")
    // "1234567" becomes "1,234,567", with the separator taken from the default locale. Non-numeric
    // input or a value beyond Int range throws NumberFormatException.
    return format.format(this.toInt())
}

fun Any?.jsonOrEmpty(): String {
    if (this == null) {
        return ""
    }
    return JsonCodec.toJson(this)
}

fun <T : Any> String.fromJsonSafely(clazz: Class<T>): T? {
    return try {
        JsonCodec.fromJson(this, clazz)
    } catch (e: Exception) {
        null
    }
}

fun <T> String.fromJsonTypeSafely(type: Type?): T? {
    return try {
        // A null type returns null without parsing, and any exception from JsonCodec also becomes
        // null.
        type?.let { JsonCodec.fromJsonType<T>(this, it) }
    } catch (e: Exception) {
        null
    }
}
