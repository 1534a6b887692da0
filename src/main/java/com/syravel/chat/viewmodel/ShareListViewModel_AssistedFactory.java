/*
 * Lets the lifecycle ViewModel machinery build ShareListViewModel. The injected constructor keeps
 * providers for the application and the room repository. Create resolves both and hands them, in
 * that order, to the ViewModel constructor.
 */
package com.syravel.chat.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.RoomRepository;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds ShareListViewModel for Hilt's ViewModel factory; the SavedStateHandle given to create is not used.
 */
public final class ShareListViewModel_AssistedFactory implements ViewModelAssistedFactory<ShareListViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<RoomRepository> roomRepositoryProvider;

  @Inject
  public ShareListViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  @NonNull
  public ShareListViewModel create(SavedStateHandle handle) {
    // Both values come from the providers at creation time; how long the repository instance lives
    // is decided by its binding.
    return new ShareListViewModel(applicationProvider.get(), roomRepositoryProvider.get());
  }
}
