/*
 * Lets Hilt's ViewModel factory build CallLogViewModel. Each create call asks both injected
 * providers for a value once and passes the results to the constructor, with the Application first
 * and the CallLogRepository second.
 */
package com.syravel.chat.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.CallLogRepository;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds CallLogViewModel for Hilt's ViewModel factory; the SavedStateHandle given to create is not used.
 */
public final class CallLogViewModel_AssistedFactory implements ViewModelAssistedFactory<CallLogViewModel> {
  /**
   * Providers rather than instances, so nothing is resolved until create runs.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<CallLogRepository> callLogRepositoryProvider;

  @Inject
  public CallLogViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<CallLogRepository> callLogRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.callLogRepositoryProvider = callLogRepositoryProvider;
  }

  @Override
  @NonNull
  public CallLogViewModel create(SavedStateHandle handle) {
    // Argument order has to match the CallLogViewModel constructor: Application, then repository.
    return new CallLogViewModel(applicationProvider.get(), callLogRepositoryProvider.get());
  }
}
