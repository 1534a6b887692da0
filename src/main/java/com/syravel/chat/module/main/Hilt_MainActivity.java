/*
 * Hilt base for the main activity. It takes a layout id for BaseBindingAdaptActivity and injects
 * the MainActivity subclass through MainActivityEntryPoint at the start of onCreate. The
 * ActivityComponentManager behind the component is created lazily, once per activity, and Hilt's
 * activity ViewModel factory is preferred over the default.
 */
package com.syravel.chat.module.main;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.main.di.MainActivityEntryPoint;

import io.common.base.BaseBindingAdaptActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity<VB extends ViewDataBinding> extends BaseBindingAdaptActivity<VB> implements GeneratedComponentManager {
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();

   /**
    * Forwards the layout resource id to BaseBindingAdaptActivity; this is the only constructor, so
    * subclasses must call it.
    */
   public Hilt_MainActivity(int layoutId) {
      super(layoutId);
   }

   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         // Locking happens only while the manager is still null; the recheck inside keeps
         // concurrent callers from building two managers.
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
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void injectActivity() {
      MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      // Throws ClassCastException unless this object is a MainActivity.
      entryPoint.inject((MainActivity) this);
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      // Fields are injected before super.onCreate, so the base class's setup already sees them.
      this.injectActivity();
      super.onCreate(bundle);
   }
}
