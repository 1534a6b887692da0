/*
 * Base class for FriendListFragment that injects dependencies when the fragment attaches. Both
 * onAttach overloads call injectIfNecessary. On the first attach, injectIfNecessary wraps the host
 * context with FragmentComponentManager, stores it in contextWrapper, then calls inject. Because
 * contextWrapper also marks that injection has run, later attaches skip it. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and getDefaultViewModelProviderFactory prefers
 * the fragment factory from DefaultViewModelFactories over the superclass one.
 */
package com.syravel.chat.module.info;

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

import app.userinfo.di.FriendListFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FriendListFragment<T extends ViewDataBinding, M extends BaseViewModel> extends BaseListFragment<T, M> implements GeneratedComponentManager {
  /**
   * volatile so that the unsynchronized first null check sees a fully built manager; it is
   * assigned only under componentLock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Null until the first attach; after that it is both the context returned by getContext and the
   * flag that injection has already happened.
   */
  public ContextWrapper contextWrapper;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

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
      // super.getContext is used because the override below returns this field, which is still
      // null at this point.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // inject reaches the component through getComponentManager, so the manager is created here
      // on first attach if nothing asked for it earlier.
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Returns null before the first onAttach, because the field is only set in injectIfNecessary.
    return contextWrapper;
  }

  public void inject() {
    ((FriendListFragmentInjector) generatedComponent()).inject((FriendListFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    // Falls back to the superclass factory when no fragment factory is available.
    if (factory != null) {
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
    // Each call wraps the inflater's context with this fragment, so views inflated through it get
    // the wrapped context rather than the raw one.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws when an earlier attach stored a wrapper whose activity differs from this one, for
    // example a retained fragment reattached to a new activity. The very first attach always
    // passes, because contextWrapper is still null.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
    injectIfNecessary();
  }
}
