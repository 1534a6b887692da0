/*
 * Lets the lifecycle ViewModel machinery build NearListViewModel. The injected constructor keeps
 * providers for the application and the near repository. Create resolves both and passes them to
 * the ViewModel constructor in that order.
 */
package com.syravel.chat.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.NearRepository;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds NearListViewModel for Hilt's ViewModel factory; the SavedStateHandle given to create is not used.
 */
public final class NearListViewModel_AssistedFactory implements ViewModelAssistedFactory<NearListViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<NearRepository> nearRepositoryProvider;

  @Inject
  public NearListViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<NearRepository> nearRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.nearRepositoryProvider = nearRepositoryProvider;
  }

  @Override
  @NonNull
  public NearListViewModel create(SavedStateHandle handle) {
    // Nothing is taken from the providers until a ViewModel is requested. Each call here fetches
    // fresh values from them.
    return new NearListViewModel(applicationProvider.get(), nearRepositoryProvider.get());
  }
}
