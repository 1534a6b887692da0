/*
 * Base class that hooks CallLogActivity into dependency injection. In onCreate it injects the
 * activity before calling the superclass's onCreate. Injection asks getComponentManager for an
 * ActivityComponentManager that is built on first use, takes that manager's component, and casts
 * it to CallLogActivityInjector. getDefaultViewModelProviderFactory uses the injection-aware
 * factory from DefaultViewModelFactories when one is returned, and otherwise the inherited one.
 */
package com.syravel.chat.module.call;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.DataBindingActivity;

import app.common.core.injection.call.CallLogActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CallLogActivity extends DataBindingActivity implements GeneratedComponentManager {
  /**
   * Set at most once, under componentManagerLock. It is volatile so that a thread which reads it
   * as non-null also sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * The cast to CallLogActivity succeeds only when this object really is that subclass; otherwise
   * it throws ClassCastException.
   */
  public void inject() {
    ((CallLogActivityInjector) this.generatedComponent()).injectActivity(
        UnsafeCasts.unsafeCast((CallLogActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory =
        DefaultViewModelFactories.getActivityFactory(
            this);
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection comes first so injected members are already set while the superclass's onCreate,
    // and anything it triggers, runs.
    inject();
    super.onCreate(savedInstanceState);
  }
}
