/*
 * Attaches a list fragment to Hilt. inject is the guarded entry point. The first time it runs, it
 * wraps the host context in componentContext and calls injectFragment, which gets the component
 * through componentManager and injects this CoverListFragment. Later calls see a non-null
 * componentContext and do nothing. Both onAttach overloads go through inject, and getContext and
 * onGetLayoutInflater then expose the wrapped context.
 */
package com.syravel.chat.module.room;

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

import app.room.CoverListFragmentEntryPoint;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CoverListFragment. It builds its component on demand and injects on the first attach,
 * before subclass code uses injected fields.
 */
public abstract class Hilt_CoverListFragment<T extends ViewDataBinding, M extends BaseViewModel> extends BaseListFragment<T, M> implements GeneratedComponentManager {
   /**
    * Null until the first attach, so getContext returns null before it. A non-null value marks
    * injection as done.
    */
   public ContextWrapper componentContext;
   /**
    * Volatile so that the double-checked creation in componentManager publishes the manager fully
    * built.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();

   public final void inject() {
      if (this.componentContext == null) {
         // Calls super.getContext() because this class's getContext returns componentContext,
         // which is still null here.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.injectFragment();
      }

   }

   public final FragmentComponentManager componentManager() {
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
    * componentManager invokes this at most once, while holding componentManagerLock.
    */
   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
      // When getFragmentFactory returns null, the superclass factory is used.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void injectFragment() {
      CoverListFragmentEntryPoint entryPoint = (CoverListFragmentEntryPoint) this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      // Succeeds only when this instance is a CoverListFragment. Other subclasses throw
      // ClassCastException here.
      entryPoint.injectCoverListFragment((CoverListFragment) this);
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      // Runs after super.onAttach so the host context is available to inject.
      this.inject();
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // sameActivity is false only when a context is already stored and FragmentComponentManager.findActivity of it is not the new
      // activity.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Example: a fragment first attached to activity A stores a wrapper of A. When it is
      // reattached to B, findActivity yields A, sameActivity is false, and checkState fails before
      // inject runs.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.inject();
   }

   @Override
   public Context getContext() {
      return this.componentContext;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      // Wraps the superclass inflater so that inflated views see this fragment's Hilt context.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
   }
}
