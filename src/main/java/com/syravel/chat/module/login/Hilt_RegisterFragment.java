/*
 * Hilt base for the register fragment. On attach, it wraps the host context in a component-aware
 * wrapper and injects the RegisterFragment subclass through the component from a lazily built
 * FragmentComponentManager. componentContext is the shared state: inject() fills it, getContext()
 * returns it, and onAttach(Activity) reads it to reject reattachment to a different activity.
 * ViewModel creation and layout inflation are both routed through Hilt, so ViewModels and inflated
 * views see the fragment's component.
 */
package com.syravel.chat.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.BaseFragment;

import app.login.RegisterFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RegisterFragment<VB extends ViewDataBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
   /**
    * Null until the first attach; nothing here resets it, so later inject() calls do nothing.
    */
   public ContextWrapper componentContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();

   public final void inject() {
      if (this.componentContext == null) {
         // Uses super.getContext() because this class's getContext() returns this very field,
         // which is still null at this point.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.injectFragment();
      }
   }

   public final FragmentComponentManager componentManager() {
      // Double-checked locking: the volatile read skips the lock once the manager exists, and the
      // second check inside the lock stops two threads from each creating one.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponent();
            }
         }
      }
      return this.componentManager;
   }

   public FragmentComponentManager createComponent() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
      // Prefers Hilt's fragment factory and uses the superclass factory only when Hilt returns
      // null.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void injectFragment() {
      RegisterFragmentInjector injector = (RegisterFragmentInjector) this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      // This cast throws ClassCastException unless the concrete fragment is a RegisterFragment.
      injector.inject((RegisterFragment) this);
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.inject();
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // A first attach, with the wrapper still null, or a reattach to the same activity passes;
      // only a stored context from another activity fails the check below.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.inject();
   }

   @Override
   public Context getContext() {
      // Returns null before attach, since only inject() sets componentContext.
      return this.componentContext;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      // Wraps the inflater's context as well, so views inflated for this fragment resolve against
      // the fragment component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
   }
}
