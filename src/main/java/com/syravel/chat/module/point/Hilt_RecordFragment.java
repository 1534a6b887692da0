/*
 * Connects a list fragment to Hilt. On the first attach it wraps the host context with this
 * fragment and injects the fragment's fields. After that, context, layout inflater and ViewModel
 * factory lookups go through Hilt. The wrapper field doubles as the "already injected" flag, so
 * initContext is the single path to inject and both onAttach overloads share it. Reattaching to a
 * different activity fails a state check instead of injecting again.
 */
package com.syravel.chat.module.point;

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

import i.t.a.b0.point.RecordFragmentEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for RecordFragment: wraps the host context around this fragment and injects fields on the
 * first attach.
 */
public abstract class Hilt_RecordFragment<T extends ViewDataBinding, M extends BaseViewModel> extends BaseListFragment<T, M> implements GeneratedComponentManager {
  /**
   * Null until the first attach, so getContext returns null before then. A non-null value means
   * injection has already run.
   */
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first so that super.getContext() inside initContext returns the host
    // context.
    initContext();
  }

  public final void initContext() {
    if (contextWrapper == null) {
      // Uses super.getContext() because this class's getContext returns contextWrapper, which is
      // still null at this point.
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
    // Must run before initContext. The first attach passes because the wrapper is null. On a later
    // attach, the activity behind the stored wrapper is compared with the new one, and a mismatch
    // fails with the message shown.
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
    // Views inflated through this inflater get a context wrapped with this fragment instead of the
    // plain inflater's context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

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

  /**
   * initContext calls this the first time it sees a null wrapper, so fields are injected once per
   * instance.
   */
  public void inject() {
    ((RecordFragmentEntryPoint) this.generatedComponent()).injectRecordFragment(
        UnsafeCasts.unsafeCast((RecordFragment) this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory =
        DefaultViewModelFactories.getFragmentFactory(
            this);
    // A null result from getFragmentFactory falls through to the superclass factory.
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
