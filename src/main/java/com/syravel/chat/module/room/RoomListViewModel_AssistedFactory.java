package com.syravel.chat.module.room;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.RoomRepository;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds RoomListViewModel for Hilt's ViewModel factory; the SavedStateHandle given to create is not used.
 */
public final class RoomListViewModel_AssistedFactory implements ViewModelAssistedFactory<RoomListViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<RoomRepository> liveRepositoryProvider;

  @Inject
  public RoomListViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<RoomRepository> liveRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  @NonNull
  public RoomListViewModel create(SavedStateHandle handle) {
    return new RoomListViewModel(applicationProvider.get(), liveRepositoryProvider.get());
  }
}
