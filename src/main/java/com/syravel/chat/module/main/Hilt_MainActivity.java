package com.syravel.chat.module.main;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.main.di.MainActivityEntryPoint;

import io.common.base.BaseBindingAdaptActivity;

import j.a.b.b.c.a;
import j.a.d.b;
import j.a.d.d;

/**
 * Base for MainActivity. layoutId passes straight to BaseBindingAdaptActivity, and injection runs
 * in onCreate ahead of the superclass.
 */
public abstract class Hilt_MainActivity<VB extends ViewDataBinding> extends BaseBindingAdaptActivity<VB> implements b {
   public volatile a componentManager;
   public final Object componentManagerLock = new Object();

   public Hilt_MainActivity(int layoutId) {
      super(layoutId);
   }

   /**
    * Double-checked locking. The volatile read avoids the lock once the manager exists, and the
    * inner check stops a second build.
    */
   public final a componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public a createComponentManager() {
      return new a(this);
   }

   @Override
   public final Object d() {
      return this.componentManager().d();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = j.a.b.b.b.a.a(this);
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void injectActivity() {
      MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) this.d();
      d.a(this);
      entryPoint.inject((MainActivity) this);
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      // Must precede super.onCreate so that injected fields exist before the base activity's setup
      // runs.
      this.injectActivity();
      super.onCreate(bundle);
   }
}
