/*
 * Supplies the fragment's ViewModelStore on demand, as the store-producer function that
 * ViewModelLazy calls.
 */
package com.syravel.chat.module.point

import androidx.lifecycle.ViewModelStore
import io.common.base.BaseFragment

class ViewModelStoreProvider(private val fragment: BaseFragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.viewModelStore
    }
}
