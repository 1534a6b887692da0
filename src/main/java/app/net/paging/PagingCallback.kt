/*
 * Receives paged results, with optional page-number and loading-state hooks.
 */
package app.net.paging

interface PagingCallback<T> {
    fun onSuccess(t:T?)

    fun onPageInfo(prev:Int,next:Int,last:Int) {}

    fun onLoadingChanged(isLoading:Boolean){}
}
