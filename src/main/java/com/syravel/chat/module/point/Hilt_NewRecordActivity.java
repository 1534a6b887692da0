/*
 * Gives a data-binding activity its Hilt component and field injection. The first call to
 * generatedComponent makes componentManager create an ActivityComponentManager under a lock, and
 * later calls reuse it. onCreate calls inject before handing control to the superclass, so
 * injected fields exist from the start of the lifecycle. The binding type VB and the layout id
 * pass through to BaseBindingActivity unchanged.
 */
package com.syravel.chat.module.point;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import androidx.databinding.ViewDataBinding;

import io.common.base.BaseBindingActivity;

import i.t.a.b0.point.NewRecordActivityEntryPoint;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NewRecordActivity<VB extends ViewDataBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager {
    /**
     * Must stay volatile. The unlocked null check in componentManager relies on it to read a fully
     * constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * The layout resource id goes straight to BaseBindingActivity. This class does nothing else
     * with it.
     */
    public Hilt_NewRecordActivity(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Runs once per instance, inside the lock taken by componentManager. Overriding it changes
     * which manager backs generatedComponent.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Prefers the injected factory and falls back to the default one.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first so that the superclass's onCreate already sees injected fields.
        inject();
        super.onCreate(savedInstanceState);
    }

    public void inject() {
        // The component must implement NewRecordActivityEntryPoint, or this cast throws.
        NewRecordActivityEntryPoint entryPoint = (NewRecordActivityEntryPoint) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        // The instance must actually be a NewRecordActivity. Any other subclass makes this cast
        // throw.
        entryPoint.injectNewRecordActivity((NewRecordActivity) this);
    }
}
