/*
 * Hands back the same Fragment, fixed at construction, on every invocation.
 */
package com.syravel.chat.module.room

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment
}
