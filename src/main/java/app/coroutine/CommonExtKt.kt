/*
 * Kotlin wrappers over JsonCodec for JSON in both directions, and over ClickDebounceUtils for
 * click listeners.
 */
package app.coroutine

import android.view.View
import app.media.JsonCodec
import app.util.click.ClickDebounceUtils

/** JSON of this object, or "" for null. */
fun Any?.toJsonOrEmpty(): String = if (this == null) "" else JsonCodec.toJson(this)

/**
 * This is renamed because this function and the extension above would both compile to a static
 * toJsonOrEmpty(Object) in the same file class.
 */
@JvmName("toJsonOrEmptyOf")
fun toJsonOrEmpty(value: Any?): String = value.toJsonOrEmpty()

fun Any?.toJson(): String = JsonCodec.toJson(this)

fun <T> String.fromJson(clazz: Class<T>): T? = JsonCodec.fromJson(this, clazz)

/**
 * This is renamed for the same clash: String.fromJson(Class) and fromJson(String?, Class) would
 * share one JVM signature.
 */
@JvmName("fromJsonText")
fun <T> fromJson(json: String?, clazz: Class<T>): T? = JsonCodec.fromJson(json, clazz)

/** A click listener that ignores repeat clicks within a second. */
fun View.setDebounceClick(block: (View) -> Unit) {
    ClickDebounceUtils.applyDebouncing(this, 1000L, View.OnClickListener { block(it) })
}

fun View.setSafeClickListener(listener: View.OnClickListener) {
    ClickDebounceUtils.applyDebouncing(this, 1000L, listener)
}

fun View.setDebounceClickListener(interval: Long, listener: View.OnClickListener) {
    ClickDebounceUtils.applyDebouncing(this, interval, listener)
}
