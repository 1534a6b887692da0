package com.syravel.chat.module.message;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.BaseFragmentActivity;

import app.chat.BlockedListActivityEntryPoint;

import j.a.b.b.c.a;
import j.a.d.b;
import j.a.d.d;

/**
 * Base for BlockedListActivity. Injection happens in onCreate before the superclass runs.
 */
public abstract class Hilt_BlockedListActivity extends BaseFragmentActivity implements b {
   public volatile a componentManager;
   public final Object componentManagerLock = new Object();

   /**
    * Builds the manager once, using double-checked locking on a volatile field so that concurrent
    * callers share it.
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
      BlockedListActivityEntryPoint entryPoint = (BlockedListActivityEntryPoint) this.d();
      d.a(this);
      entryPoint.inject((BlockedListActivity) this);
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      // Must stay ahead of super.onCreate so that injected fields are ready for base-class setup.
      this.injectActivity();
      super.onCreate(bundle);
   }
}
