/*
 * Hilt base for the phone verification activity. onCreate injects the VerificationPhoneActivity
 * subclass through the component of a lazily created ActivityComponentManager before
 * DataBindingActivity runs its own setup. ViewModels come from Hilt's activity factory when one is
 * available.
 */
package com.syravel.chat.module.login;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.DataBindingActivity;

import app.login.VerificationPhoneActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VerificationPhoneActivity extends DataBindingActivity implements GeneratedComponentManager {
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();

   public final ActivityComponentManager componentManager() {
      // The volatile check plus the locked recheck ensure this activity creates a single manager,
      // even when several threads ask at once.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
      // Uses the superclass factory only when Hilt supplies none.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void injectActivity() {
      VerificationPhoneActivityInjector injector = (VerificationPhoneActivityInjector) this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      // Throws ClassCastException if the concrete activity is not a VerificationPhoneActivity.
      injector.inject((VerificationPhoneActivity) this);
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      // Injection comes before super.onCreate, so injected fields are already set when the base
      // class's onCreate runs.
      this.injectActivity();
      super.onCreate(bundle);
   }
}
