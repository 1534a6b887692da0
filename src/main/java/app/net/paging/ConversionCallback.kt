/*
 * Turns a possibly null value into a list of untyped items.
 */
package app.net.paging

interface ConversionCallback<T> {
    fun convert(t: T?): ArrayList<Any>
}
