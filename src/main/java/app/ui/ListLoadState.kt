/*
 * Load states for a list: refresh, load more, their completions, network error or none.
 */
package app.ui

enum class ListLoadState {
    Refresh, LoadMore, RefreshDone, LoadMoreDone, NetWorkError, NONE
}
