/*
 * Holds process-wide loading flags as LiveData. loadingLiveData is created lazily, starts out
 * posted true, and is set directly through setLoading, while loadingState follows setCount.
 */
package app.media

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.JvmStatic

object LoadingState {
    
    @JvmStatic
    fun setLoading(it: Boolean) {
        loadingLiveData.postValue(it)
    }

    private val loadingLazy: Lazy<MutableLiveData<Boolean>> = lazy(LoadingStateFactory)
    val loadingLiveData: MutableLiveData<Boolean>
        get() = loadingLazy.value
    val loadingState = MutableLiveData<Boolean>()
    private var count = 0

    /**
     * The initializer runs after loadingLazy's initializer because they execute in declaration
     * order.
     */
    init {
        loadingLiveData.postValue(true)
    }

    private object LoadingStateFactory : () -> MutableLiveData<Boolean> {
        override fun invoke(): MutableLiveData<Boolean> {
            return MutableLiveData()
        }
    }

    /**
     * Posts only on change, for example 0 to 2 posts true, 2 to 3 posts nothing, and 3 to 0 posts
     * false.
     */
    fun setCount(newCount: Int) {
        if (count != newCount) {
            count = newCount
            loadingState.postValue(count > 0)
        }
    }
}
