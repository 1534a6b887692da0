/*
 * Hilt base for the conversation settings activity on DataBindingActivity. onCreate first injects
 * the ConversationSettingActivity subclass via ConversationSettingActivityEntryPoint, using the
 * component of an ActivityComponentManager that is created on first request. ViewModel creation
 * prefers Hilt's activity factory.
 */
package com.syravel.chat.module.message;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.DataBindingActivity;

import app.chat.ConversationSettingActivityEntryPoint;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConversationSettingActivity extends DataBindingActivity implements GeneratedComponentManager {
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();

   public final ActivityComponentManager componentManager() {
      // The outer check avoids locking once the manager exists; the inner check under the lock
      // prevents two threads from each creating one.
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
      // Uses the superclass factory as the fallback when Hilt returns null.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void injectActivity() {
      ConversationSettingActivityEntryPoint entryPoint = (ConversationSettingActivityEntryPoint) this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      // Throws ClassCastException unless this activity is a ConversationSettingActivity.
      entryPoint.inject((ConversationSettingActivity) this);
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      // Runs before super.onCreate so the injected fields exist when the base class's creation
      // logic executes.
      this.injectActivity();
      super.onCreate(bundle);
   }
}
