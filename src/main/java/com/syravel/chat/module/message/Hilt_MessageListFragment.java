package com.syravel.chat.module.message;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.chat.MessageListFragmentEntryPoint;

import io.rong.imkit.fragment.ConversationListFragment;

import j.a.b.b.b.a;
import j.a.b.b.c.e_2;
import j.a.d.b;
import j.a.d.c;
import j.a.d.d;

/**
 * Base for MessageListFragment over the imkit ConversationListFragment. It injects once on first
 * attach, before subclass code reads injected fields.
 */
public abstract class Hilt_MessageListFragment extends ConversationListFragment implements b {
   public ContextWrapper componentContext;
   public volatile e_2 componentManager;
   public final Object componentManagerLock = new Object();

   /**
    * A non-null componentContext means injection already ran, so repeated onAttach calls leave the
    * fields alone.
    */
   public final void inject() {
      if (this.componentContext == null) {
         this.componentContext = e_2.b(super.getContext(), this);
         this.injectFragment();
      }
   }

   /**
    * Double-checked locking. The volatile field publishes the finished manager to other threads,
    * and the lock prevents a duplicate build.
    */
   public final e_2 componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public e_2 createComponentManager() {
      return new e_2(this);
   }

   @Override
   public final Object d() {
      return this.componentManager().d();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = a.c(this);
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void injectFragment() {
      MessageListFragmentEntryPoint entryPoint = (MessageListFragmentEntryPoint) this.d();
      d.a(this);
      entryPoint.inject((MessageListFragment) this);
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
      // Fails only on a second attach whose activity differs from the one behind the stored
      // context. First attaches always pass.
      if (wrapper != null && e_2.e(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      c.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.inject();
   }

   @Override
   public Context getContext() {
      return this.componentContext;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      return LayoutInflater.from(e_2.c(super.onGetLayoutInflater(bundle), this));
   }
}
