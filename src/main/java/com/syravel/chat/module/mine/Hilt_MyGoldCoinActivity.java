package com.syravel.chat.module.mine;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.BaseFragmentActivity;

import app.mine.di.MyGoldCoinActivityEntryPoint;

import j.a.b.b.c.a;
import j.a.d.b;
import j.a.d.d;

public abstract class Hilt_MyGoldCoinActivity extends BaseFragmentActivity implements b {
  public volatile a componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object d() {
    return componentManager().d();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = j.a.b.b.b.a.a(this);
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

  public final a componentManager() {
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

  public a createComponentManager() {
    return new a(this);
  }

  public void inject() {
    // If d() returns an object of another type, this cast throws ClassCastException.
    MyGoldCoinActivityEntryPoint entryPoint = (MyGoldCoinActivityEntryPoint) d();
    d.a(this);
    entryPoint.inject((MyGoldCoinActivity) this);
  }
}
