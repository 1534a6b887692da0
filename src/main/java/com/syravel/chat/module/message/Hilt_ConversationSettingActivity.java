package com.syravel.chat.module.message;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.DataBindingActivity;

import app.chat.ConversationSettingActivityEntryPoint;

import j.a.b.b.c.a;
import j.a.d.b;
import j.a.d.d;

/**
 * Base for ConversationSettingActivity. Injection runs at the start of onCreate, before the
 * superclass does its own setup.
 */
public abstract class Hilt_ConversationSettingActivity extends DataBindingActivity implements b {
   public volatile a componentManager;
   public final Object componentManagerLock = new Object();

   /**
    * Double-checked locking on a volatile field. The manager is created once and reused by every
    * later caller.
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
      ConversationSettingActivityEntryPoint entryPoint = (ConversationSettingActivityEntryPoint) this.d();
      d.a(this);
      entryPoint.inject((ConversationSettingActivity) this);
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      // Order matters: injecting first means fields are populated by the time super.onCreate and
      // any base setup run.
      this.injectActivity();
      super.onCreate(bundle);
   }
}
