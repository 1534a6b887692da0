/*
 * Exposes LiveData and coroutine actions for a video screen: a paged video list pulled from the
 * assigned loader, plus two calls on SessionActionRepo. The list source picks refresh or load-more
 * per call, and the repository is resolved on first use.
 */
package com.syravel.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.coroutine.createLiveData
import app.coroutine.createLiveDataSource
import app.coroutine.getFormattedString
import app.coroutine.launchWrapped
import app.media.upload.SessionActionRepo
import app.video.play.PagedLoader
import com.blankj.utilcode.util.ToastUtils
import com.syravel.chat.R
import com.syravel.chat.model.bean.VideoItem

class VideoViewModel : FollowViewModel() {

    private val repositoryLazy = lazy { SessionActionRepo }
    private val repository get() = repositoryLazy.value

    /**
     * Must be assigned before getVideoList, or that source returns without emitting.
     */
    var api: PagedLoader? = null

    fun getVideoList(isRefresh: Boolean): LiveData<List<VideoItem>> {
        // Any thrown error is turned into an empty list, so observers still receive a value.
        return createLiveDataSource(
            errorHandler = { _throwable, emitter ->
                emitter.emit(arrayListOf())
            }) {
            // Emits null when no loader is set
            val data = api?.run { if (isRefresh) refresh() else loadMore() } ?: return@createLiveDataSource
            emit(data)
        }
    }

    fun observeFollowState(videoId: String): LiveData<Boolean> {
        // True is emitted only once removeUser has returned.
        return createLiveData {
            repository.removeUser(videoId)
            emit(true)
        }
    }

    fun reportVideo(id: String?) {
        // A null id launches nothing.
        id ?: return
        viewModelScope.launchWrapped {
            repository.saveUser(id)
            // Toast appears only after saveUser completes.
            ToastUtils.showShort(getFormattedString(R.string.success))
        }
    }
}
