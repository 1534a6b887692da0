/*
 * Base class for ForgetPasswordFragment, generic over its binding type, that injects dependencies
 * when the fragment attaches. Both onAttach overloads call injectIfNecessary. On the first attach
 * it wraps the host context with FragmentComponentManager, keeps the wrapper in contextWrapper and
 * calls inject, which casts the component to ForgetPasswordFragmentInjector. The stored wrapper
 * then makes later calls do nothing. getContext returns that wrapper, and onGetLayoutInflater
 * wraps the inflater context the same way.
 */
package com.syravel.chat.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.BaseFragment;

import app.login.ForgetPasswordFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ForgetPasswordFragment<VB extends ViewDataBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * volatile so the unlocked check in getComponentManager sees a complete manager; it is written
   * only under componentLock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Stays null until the first attach; once set, it is the context returned by getContext and the
   * sign that injection already happened.
   */
  public ContextWrapper contextWrapper;

  // Double-checked locking so the component manager is created only once.
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void injectIfNecessary() {
    if (contextWrapper == null) {
      // super.getContext is needed here because this class's getContext returns this very field,
      // still null at this point.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // inject goes through getComponentManager, so the first attach also creates the component
      // manager if nothing needed it earlier.
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Before the first onAttach this is null, since only injectIfNecessary assigns the field.
    return contextWrapper;
  }

  public void inject() {
    ((ForgetPasswordFragmentInjector) generatedComponent()).inject((ForgetPasswordFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      // Falls back to the superclass factory when no fragment factory is available.
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Each call wraps the inflater's context with this fragment, so views inflated through it
    // receive the wrapped context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if an earlier attach stored a wrapper from a different activity, as when a retained
    // fragment is reattached to a new activity. The first attach always passes, because
    // contextWrapper is still null.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
    injectIfNecessary();
  }
}
