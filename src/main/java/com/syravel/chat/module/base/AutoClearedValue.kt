/*
 * Holds a value for a Fragment property delegate and drops it when the owning fragment's lifecycle
 * reaches ON_DESTROY.
 */
package com.syravel.chat.module.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue<T>(val fragment: Fragment) : ReadWriteProperty<Fragment, T?> {
    private var value: T? = null

    init {
        // Drop the held value once the fragment is destroyed
        fragment.lifecycle.addObserver(object : LifecycleObserver {

            // Tied to the fragment's own lifecycle, not its view lifecycle, so the value outlives
            // onDestroyView.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                value = null
            }

        } )
    }

    /**
     * Returns null before the first assignment and after the fragment is destroyed.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        return value
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        this.value = value
    }
}
