/*
 * Builds VoiceLiveViewModel instances on request. The injector supplies providers for the
 * Application and the RoomRepository, and create pulls one value from each at call time and passes
 * both to the constructor.
 */
package com.syravel.chat.module.room;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.RoomRepository;

import javax.inject.Inject;

import javax.inject.Provider;

public final class VoiceLiveViewModel_AssistedFactory implements ViewModelAssistedFactory<VoiceLiveViewModel> {
    public final Provider<Application> applicationProvider;
    public final Provider<RoomRepository> voiceViewModelProvider;

    @Inject
    public VoiceLiveViewModel_AssistedFactory(
            Provider<Application> applicationProvider, Provider<RoomRepository> voiceViewModelProvider) {
        this.applicationProvider = applicationProvider;
        this.voiceViewModelProvider = voiceViewModelProvider;
    }

    @Override
    @NonNull
    public VoiceLiveViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is not passed on. Each call asks both providers again, so their
        // scoping decides whether instances are shared.
        return new VoiceLiveViewModel(applicationProvider.get(), voiceViewModelProvider.get());
    }
}
