/*
 * A function object that, each time it is invoked, returns the activity's current ViewModelStore,
 * so it is read only when needed.
 */
package app.ui

import androidx.lifecycle.ViewModelStore
import com.syravel.chat.module.base.BaseActivity

class ViewModelStoreGetter(private val activity: BaseActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
