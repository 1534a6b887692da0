/*
 * Base class that injects FriendRequestFragment and gives it a context carrying its component.
 * Whichever onAttach overload runs first calls initContext. That method wraps the host context
 * through FragmentComponentManager and then injects through FriendRequestFragmentInjector. Later
 * calls find the wrapper already present and do nothing, so injection happens once per instance.
 * getContext and onGetLayoutInflater hand out the wrapped context.
 * getDefaultViewModelProviderFactory prefers the injection-aware factory and falls back to the
 * inherited one.
 */
package com.syravel.chat.module.friend;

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

import app.common.core.injection.friend.FriendRequestFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FriendRequestFragment<T extends ViewDataBinding, M extends BaseViewModel> extends BaseListFragment<T, M> implements GeneratedComponentManager {
  /**
   * Null before the first attach; because getContext returns this field, getContext also returns
   * null until then.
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
      // super.getContext is used because this class's getContext returns this same field, which is
      // still null here.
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
    // Reattaching is accepted only to the activity the existing wrapper was built from. A retained
    // fragment moved to a new activity fails this check with the message shown.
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
    // The inflater is wrapped too, so layouts inflated for this fragment see the component-aware
    // context.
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
   * The second null check under the lock ensures only one manager is ever created per instance,
   * even when threads race here.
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
    ((FriendRequestFragmentInjector) this.generatedComponent()).injectFragment(
        UnsafeCasts.unsafeCast((FriendRequestFragment) this));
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
