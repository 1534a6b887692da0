/*
 * Hooks an activity into Hilt. componentManager creates one ActivityComponentManager on demand and
 * keeps it, and generatedComponent returns that manager's component. injectActivity, called from
 * onCreate, hands this LiveActivity to the entry point. ViewModel lookups prefer the Hilt activity
 * factory and fall back to the superclass factory when it is null.
 */
package com.syravel.chat.module.room;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.BaseFragmentActivity;

import app.room.LiveActivityEntryPoint;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for LiveActivity. Injection happens in onCreate before the superclass runs.
 */
public abstract class Hilt_LiveActivity extends BaseFragmentActivity implements GeneratedComponentManager {
   /**
    * Volatile, which the lock-free read in componentManager needs so it never sees a half-built
    * manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();

   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   /**
    * Overridable hook, run once per instance under componentManagerLock.
    */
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
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void injectActivity() {
      // Fails with ClassCastException if the component lacks LiveActivityEntryPoint.
      LiveActivityEntryPoint entryPoint = (LiveActivityEntryPoint) this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      // The instance must be a LiveActivity for this cast to succeed.
      entryPoint.injectLiveActivity((LiveActivity) this);
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      this.injectActivity();
      super.onCreate(bundle);
   }
}
