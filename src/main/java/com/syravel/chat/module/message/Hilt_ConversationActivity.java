/*
 * Hilt base for the conversation activity, extending DataBindingActivity. onCreate injects the
 * ConversationActivity subclass through ConversationActivityEntryPoint, taken from a lazily
 * created ActivityComponentManager, before calling the base onCreate. ViewModels are created by
 * Hilt's activity factory when one exists.
 */
package com.syravel.chat.module.message;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.DataBindingActivity;

import app.chat.ConversationActivityEntryPoint;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConversationActivity extends DataBindingActivity implements GeneratedComponentManager {
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();

   public final ActivityComponentManager componentManager() {
      // A volatile read plus a locked recheck, so at most one manager is created per activity even
      // under concurrent calls.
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
      // Defaults to the superclass factory only if Hilt provides none.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void injectActivity() {
      ConversationActivityEntryPoint entryPoint = (ConversationActivityEntryPoint) this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      // Throws ClassCastException unless the concrete activity is a ConversationActivity.
      entryPoint.inject((ConversationActivity) this);
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      // Injection precedes super.onCreate, so DataBindingActivity's setup finds the fields already
      // set.
      this.injectActivity();
      super.onCreate(bundle);
   }
}
