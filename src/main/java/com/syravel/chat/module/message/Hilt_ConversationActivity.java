package com.syravel.chat.module.message;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.DataBindingActivity;

import app.chat.ConversationActivityEntryPoint;

import j.a.b.b.c.a;
import j.a.d.b;
import j.a.d.d;

/**
 * Base for ConversationActivity. Dependencies are injected in onCreate before the superclass's
 * onCreate runs.
 */
public abstract class Hilt_ConversationActivity extends DataBindingActivity implements b {
   public volatile a componentManager;
   public final Object componentManagerLock = new Object();

   /**
    * Double-checked locking. The volatile field gives a single manager instance without locking on
    * every later call.
    */
   public final a componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public a createComponentManager() {
      return new a(this);
   }

   @Override
   public final Object d() {
      return this.componentManager().d();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = j.a.b.b.b.a.a(this);
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void injectActivity() {
      ConversationActivityEntryPoint entryPoint = (ConversationActivityEntryPoint) this.d();
      d.a(this);
      entryPoint.inject((ConversationActivity) this);
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      // Keep this ahead of super.onCreate so that injected fields are set before base-class
      // initialization may use them.
      this.injectActivity();
      super.onCreate(bundle);
   }
}
