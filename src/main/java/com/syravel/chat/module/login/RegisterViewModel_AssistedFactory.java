/*
 * Creates RegisterViewModel instances for Hilt's ViewModel factory, with an AccountRepository as
 * the only constructor argument.
 */
package com.syravel.chat.module.login;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.AccountRepository;

import javax.inject.Inject;

import javax.inject.Provider;

public final class RegisterViewModel_AssistedFactory implements ViewModelAssistedFactory<RegisterViewModel> {
  public final Provider<AccountRepository> repositoryProvider;

  @Inject
  public RegisterViewModel_AssistedFactory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  @NonNull
  public RegisterViewModel create(SavedStateHandle handle) {
    // The repository is resolved from the provider each time create runs, not once when the
    // factory is built.
    return new RegisterViewModel(repositoryProvider.get());
  }
}
