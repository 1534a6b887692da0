/*
 * Base class that injects MyFriendsFragment and gives it a component-aware context. The first
 * onAttach, through either overload, calls initContext. That method wraps the host context via
 * FragmentComponentManager and then injects through MyFriendsFragmentInjector. Because the wrapper
 * is created only while it is null, injection runs once per instance. getContext and
 * onGetLayoutInflater expose the wrapped context. getDefaultViewModelProviderFactory prefers the
 * injection-aware factory and otherwise uses the inherited one.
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

import app.common.core.injection.friend.MyFriendsFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyFriendsFragment<T extends ViewDataBinding, M extends BaseViewModel> extends BaseListFragment<T, M> implements GeneratedComponentManager {
  /**
   * Null until the first attach; getContext returns this field, so it is null before attach.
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
      // Uses super.getContext because this class's getContext returns this field, which is still
      // null at this point.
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
    // An existing wrapper must belong to the activity now attaching. Attaching a retained fragment
    // to a different activity fails here with the message shown.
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
    // Wrapping the inflater gives views inflated for this fragment the component-aware context.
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
   * Double-checked locking on the volatile field: createComponentManager runs at most once per
   * instance, even if several threads race here.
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
    ((MyFriendsFragmentInjector) this.generatedComponent()).injectFragment(
        UnsafeCasts.unsafeCast((MyFriendsFragment) this));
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
