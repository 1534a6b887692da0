package com.syravel.chat.module.setting;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.DataBindingActivity;

import i.t.a.b0.setting.AboutUsActivityEntryPoint;

import j.a.b.b.c.a;
import j.a.d.b;
import j.a.d.d;

public abstract class Hilt_AboutUsActivity extends DataBindingActivity implements b {
    public volatile a componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object d() {
        // Goes through componentManager(), so the first call creates the manager.
        return componentManager().d();
    }

    public a createComponentManager() {
        return new a(this);
    }

    // Lazily creates the component manager with double-checked locking.
    public final a componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // The volatile write and the second null check keep two racing threads from
                    // each creating a manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Prefers the injected factory and falls back to the default one.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = j.a.b.b.b.a.a(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so injected fields are already set when the superclass's
        // onCreate runs. An override that skips super skips injection.
        inject();
        super.onCreate(savedInstanceState);
    }

    public void inject() {
        AboutUsActivityEntryPoint entryPoint = (AboutUsActivityEntryPoint) d();
        d.a(this);
        entryPoint.injectAboutUsActivity((AboutUsActivity) this);
    }
}
