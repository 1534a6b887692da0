/*
 * Supplies the fragment's default ViewModel factory on demand, as the factory-producer function
 * that ViewModelLazy calls.
 */
package com.syravel.chat.module.point

import androidx.lifecycle.ViewModelProvider
import io.common.base.BaseFragment

class DefaultFactoryProvider(private val fragment: BaseFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.defaultViewModelProviderFactory
    }
}
