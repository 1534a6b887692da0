/*
 * Hilt base for the message list fragment, built on Rong's ConversationListFragment. Attaching
 * stores a component-aware wrapper of the host context in componentContext and injects the
 * MessageListFragment subclass through MessageListFragmentEntryPoint. The component comes from a
 * FragmentComponentManager created on first use. The stored context is also what getContext()
 * returns and what onAttach(Activity) checks against a new host activity.
 */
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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageListFragment extends ConversationListFragment implements GeneratedComponentManager {
   /**
    * Stays null until attach; once set it is never cleared, which turns every later inject() into
    * a no-op.
    */
   public ContextWrapper componentContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();

   public final void inject() {
      if (this.componentContext == null) {
         // Reads super.getContext(), since the override below returns this still-null field.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.injectFragment();
      }
   }

   public final FragmentComponentManager componentManager() {
      // Lazily creates a single manager: the volatile read skips locking once it is set, and the
      // locked recheck handles the race.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
      // Falls back to the superclass factory when Hilt has none.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void injectFragment() {
      MessageListFragmentEntryPoint entryPoint = (MessageListFragmentEntryPoint) this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      // Throws ClassCastException unless the concrete fragment is a MessageListFragment.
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
      // Fails only when a context is already stored and it belongs to an activity other than the
      // one now attaching.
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
      // Returns null before the first attach.
      return this.componentContext;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      // Wraps the superclass inflater's context so inflated views see the fragment component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
   }
}
