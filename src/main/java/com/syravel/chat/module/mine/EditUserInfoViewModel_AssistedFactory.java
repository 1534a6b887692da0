/*
 * Supplies EditUserInfoViewModel instances to Hilt's view model factory, wiring in a
 * UserRepository2 taken from the injected provider each time one is created.
 */
package com.syravel.chat.module.mine;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.UserRepository2;

import javax.inject.Inject;

import javax.inject.Provider;

public final class EditUserInfoViewModel_AssistedFactory implements ViewModelAssistedFactory<EditUserInfoViewModel> {

  public final Provider<UserRepository2> countRepositoryProvider;

  @Inject
  public EditUserInfoViewModel_AssistedFactory(Provider<UserRepository2> countRepositoryProvider) {
    this.countRepositoryProvider = countRepositoryProvider;
  }

  @NonNull
  @Override
  public EditUserInfoViewModel create(SavedStateHandle handle) {
    // The handle argument is ignored, so the view model only gets the repository that
    // countRepositoryProvider returns on this call.
    return new EditUserInfoViewModel(countRepositoryProvider.get());
  }
}
