/*
 * Function object returning the fragment's ViewModelStore, read from the fragment on each call.
 */
package app.lifecycle

import androidx.lifecycle.ViewModelStore
import io.common.base.BaseFragment

class FragmentViewModelStoreGetter(private val fragment: BaseFragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.viewModelStore
    }
}
