/*
 * Builds CountViewModel instances for Hilt's view model factory, pulling a UserRepository2 from
 * the injected provider on each create call.
 */
package com.syravel.chat.module.mine;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.UserRepository2;

import javax.inject.Inject;

import javax.inject.Provider;

public final class CountViewModel_AssistedFactory implements ViewModelAssistedFactory<CountViewModel> {

  public final Provider<UserRepository2> countRepositoryProvider;

  @Inject
  public CountViewModel_AssistedFactory(Provider<UserRepository2> countRepositoryProvider) {
    this.countRepositoryProvider = countRepositoryProvider;
  }

  @NonNull
  @Override
  public CountViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is dropped, so the only thing that reaches the view model is what
    // countRepositoryProvider returns at this moment.
    return new CountViewModel(countRepositoryProvider.get());
  }
}
