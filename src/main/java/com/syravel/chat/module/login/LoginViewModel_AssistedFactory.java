/*
 * Creates LoginViewModel instances for Hilt's ViewModel factory, passing the repository as the
 * only constructor argument.
 */
package com.syravel.chat.module.login;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.AccountRepository;

import javax.inject.Inject;

import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory implements ViewModelAssistedFactory<LoginViewModel> {
  public final Provider<AccountRepository> repositoryProvider;

  @Inject
  public LoginViewModel_AssistedFactory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  @NonNull
  public LoginViewModel create(SavedStateHandle handle) {
    // Calls the provider on every create, so each new ViewModel gets whatever repository the
    // provider yields at that moment.
    return new LoginViewModel(repositoryProvider.get());
  }
}
