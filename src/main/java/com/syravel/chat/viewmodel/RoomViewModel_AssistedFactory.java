/*
 * Lets the lifecycle ViewModel machinery build RoomViewModel. The injected constructor keeps a
 * single room repository provider, and create resolves it and hands it over with no application
 * argument.
 */
package com.syravel.chat.viewmodel;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.RoomRepository;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds RoomViewModel for Hilt's ViewModel factory; the SavedStateHandle given to create is not used.
 */
public final class RoomViewModel_AssistedFactory implements ViewModelAssistedFactory<RoomViewModel> {
  public final Provider<RoomRepository> roomRepositoryProvider;

  @Inject
  public RoomViewModel_AssistedFactory(Provider<RoomRepository> roomRepositoryProvider) {
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  @NonNull
  public RoomViewModel create(SavedStateHandle handle) {
    // The repository is taken from the provider on each create call, not when the factory is
    // built.
    return new RoomViewModel(roomRepositoryProvider.get());
  }
}
