package com.syravel.chat.module.login;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.DataBindingActivity;

import app.login.VerificationPhoneActivityInjector;

import j.a.b.b.c.a;
import j.a.d.b;
import j.a.d.d;

/**
 * Base for VerificationPhoneActivity. Injection runs in onCreate before the superclass handles the
 * activity.
 */
public abstract class Hilt_VerificationPhoneActivity extends DataBindingActivity implements b {
   public volatile a componentManager;
   public final Object componentManagerLock = new Object();

   /**
    * Double-checked locking on a volatile field, so the manager is built once even with concurrent
    * callers.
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
      VerificationPhoneActivityInjector injector = (VerificationPhoneActivityInjector) this.d();
      d.a(this);
      injector.inject((VerificationPhoneActivity) this);
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      // Keep this before super.onCreate so injected fields are set before base-class setup that
      // may read them.
      this.injectActivity();
      super.onCreate(bundle);
   }
}
