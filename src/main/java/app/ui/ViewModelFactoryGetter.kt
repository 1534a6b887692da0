/*
 * A function object that, each time it is invoked, returns the activity's default
 * ViewModelProvider.Factory, so the lookup waits until it is called.
 */
package app.ui

import androidx.lifecycle.ViewModelProvider
import com.syravel.chat.module.base.BaseActivity

class ViewModelFactoryGetter(private val activity: BaseActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
