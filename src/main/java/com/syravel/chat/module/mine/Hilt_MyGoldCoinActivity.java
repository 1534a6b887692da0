package com.syravel.chat.module.mine;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.BaseFragmentActivity;

import app.mine.di.MyGoldCoinActivityEntryPoint;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyGoldCoinActivity extends BaseFragmentActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so injected members are already set when
    // BaseFragmentActivity's onCreate runs.
    inject();
    super.onCreate(savedInstanceState);
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The field is volatile, so the first check can skip the lock. The second check inside the
      // lock makes createComponentManager run at most once.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    // If generatedComponent() returns an object of another type, this cast throws ClassCastException.
    MyGoldCoinActivityEntryPoint entryPoint = (MyGoldCoinActivityEntryPoint) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    entryPoint.inject((MyGoldCoinActivity) this);
  }
}
