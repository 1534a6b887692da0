/*
 * Base class that injects CallLogFragment and gives it a context that carries its component.
 * Whichever onAttach overload runs first calls initContext. That method wraps the host context
 * through FragmentComponentManager and then injects through CallLogFragmentInjector. Later calls
 * find the wrapper already set and do nothing, so injection happens once per instance. getContext
 * and onGetLayoutInflater hand out the wrapped context. getDefaultViewModelProviderFactory prefers
 * the injection-aware factory and falls back to the inherited one.
 */
package com.syravel.chat.module.call;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.BaseListFragment;
import com.syravel.chat.module.base.BaseViewModel;

import app.common.core.injection.call.CallLogFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CallLogFragment<T extends ViewDataBinding, M extends BaseViewModel> extends BaseListFragment<T, M> implements GeneratedComponentManager {
  /**
   * Stays null until the first attach, and getContext returns this field directly, so getContext
   * returns null before that point.
   */
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
  }

  public final void initContext() {
    if (contextWrapper == null) {
      // super.getContext is used here because this class's getContext returns this same field,
      // which is still null at this point.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach is allowed only to the activity the wrapper was built from. If the fragment
    // is kept and moved to a new activity, this check fails with the message shown.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is wrapped as well, so views inflated for this fragment also see the
    // component-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking with the volatile field means createComponentManager runs at most once
   * per instance, even when threads race here.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    ((CallLogFragmentInjector) this.generatedComponent()).injectFragment(
        UnsafeCasts.unsafeCast((CallLogFragment) this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory =
        DefaultViewModelFactories.getFragmentFactory(
            this);
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
