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

import j.a.b.b.c.e_2;
import j.a.d.b;
import j.a.d.c;
import j.a.d.d;

/**
 * Base for RegisterFragment. The component is built lazily, and injection runs once on the first
 * attach, before subclass code reads any injected field.
 */
public abstract class Hilt_RegisterFragment<VB extends ViewDataBinding> extends BaseFragment<VB> implements b {
   public ContextWrapper componentContext;
   public volatile e_2 componentManager;
   public final Object componentManagerLock = new Object();

   /**
    * componentContext also acts as the "already injected" flag, so repeated onAttach calls inject
    * only once.
    */
   public final void inject() {
      if (this.componentContext == null) {
         this.componentContext = e_2.b(super.getContext(), this);
         this.injectFragment();
      }
   }

   /**
    * Double-checked locking. The volatile field lets other threads see a fully built manager
    * without taking the lock on every call.
    */
   public final e_2 componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponent();
            }
         }
      }
      return this.componentManager;
   }

   public e_2 createComponent() {
      return new e_2(this);
   }

   @Override
   public final Object d() {
      return this.componentManager().d();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = j.a.b.b.b.a.c(this);
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void injectFragment() {
      RegisterFragmentInjector injector = (RegisterFragmentInjector) this.d();
      d.a(this);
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
      // Only a later attach to a different activity fails the check. A first attach, or one to the
      // same activity, passes.
      if (wrapper != null && e_2.e(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      c.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.inject();
   }

   /**
    * Returns null until the first onAttach sets componentContext.
    */
   @Override
   public Context getContext() {
      return this.componentContext;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      return LayoutInflater.from(e_2.c(super.onGetLayoutInflater(bundle), this));
   }
}
