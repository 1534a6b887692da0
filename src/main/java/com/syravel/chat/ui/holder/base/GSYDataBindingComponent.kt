/*
 * Gives data binding the UserAvatarBindings companion, so the binding adapters declared there are
 * reached through this component.
 */
package com.syravel.chat.ui.holder.base

import androidx.databinding.DataBindingComponent
import app.binding.image.UserAvatarBindings

class GSYDataBindingComponent : DataBindingComponent {
    override fun getCompanion(): UserAvatarBindings.Companion {
        return UserAvatarBindings
    }
}
