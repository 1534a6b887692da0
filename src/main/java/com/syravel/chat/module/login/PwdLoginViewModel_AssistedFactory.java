/*
 * Creates PwdLoginViewModel instances for Hilt's ViewModel factory, with the account repository as
 * the sole constructor argument.
 */
package com.syravel.chat.module.login;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.AccountRepository;

import javax.inject.Inject;

import javax.inject.Provider;

public final class PwdLoginViewModel_AssistedFactory implements ViewModelAssistedFactory<PwdLoginViewModel> {
  public final Provider<AccountRepository> repositoryProvider;

  @Inject
  public PwdLoginViewModel_AssistedFactory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  @NonNull
  public PwdLoginViewModel create(SavedStateHandle handle) {
    // Each create call fetches the repository from the provider anew rather than reusing one
    // stored in this factory.
    return new PwdLoginViewModel(repositoryProvider.get());
  }
}
