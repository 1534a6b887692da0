/*
 * Resolves the owner lazily, calling ownerProducer on every invocation and returning that owner's
 * ViewModelStore.
 */
package com.syravel.chat.module.room

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    override fun invoke() = ownerProducer().viewModelStore
}
