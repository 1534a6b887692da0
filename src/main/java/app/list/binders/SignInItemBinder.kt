/*
 * Shows one sign-in entry per row by handing the SignInUIModel to the binding and applying it at
 * once.
 */
package app.list.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.databinding.ItemSignInBinding
import com.syravel.chat.model.ui.task.SignInUIModel

class SignInItemBinder : QuickDataBindingItemBinder<SignInUIModel, ItemSignInBinding>() {
    override fun convert(
        holder: BinderDataBindingHolder<ItemSignInBinding>,
        data: SignInUIModel
    ) {
        val binding = holder.dataBinding
        binding.setModel(data)
        // executePendingBindings applies the new values right away instead of on the next frame,
        // so a recycled row never shows the previous item's data while being laid out.
        binding.executePendingBindings()
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSignInBinding {
        return ItemSignInBinding.inflate(layoutInflater, parent, false)
    }
}
