/*
 * Function object returning the fragment's default ViewModel factory, read anew on each call, not
 * cached.
 */
package app.lifecycle

import androidx.lifecycle.ViewModelProvider
import io.common.base.BaseFragment

class FragmentViewModelFactoryGetter(private val fragment: BaseFragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.defaultViewModelProviderFactory
    }
}
