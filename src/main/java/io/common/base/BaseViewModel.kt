/*
 * Gives view models a loading LiveData and implements data binding's Observable by routing
 * callback registration and change notices through one lazily created PropertyChangeRegistry.
 */
package io.common.base

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel: ViewModel(), Observable {

    val loading = MutableLiveData<Boolean>()

    init { MutableLiveData<Any>() }

    /**
     * Sends a null payload, so callbacks receive only this instance and the field id.
     */
    fun notifyPropertyChanged(fieldId: Int) { registry.notifyCallbacks(this, fieldId, null) }

    private val registry: PropertyChangeRegistry by lazy { PropertyChangeRegistry() }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) { registry.add(callback) }
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) { registry.remove(callback) }
}
