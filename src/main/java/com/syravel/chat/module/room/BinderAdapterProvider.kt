/*
 * Each invocation returns a new, empty BaseBinderAdapter.
 */
package com.syravel.chat.module.room

import com.chad.library.adapter.base.BaseBinderAdapter

object BinderAdapterProvider : () -> BaseBinderAdapter {

    override fun invoke() = BaseBinderAdapter()
}
