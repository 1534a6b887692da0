/*
 * Single-method consumer interface that receives one value of type T.
 */
package app.net.paging

interface Callback<T> {
    fun accept(t: T)
}
