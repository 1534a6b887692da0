/*
 * Builds ForgetPasswordViewModel instances for the view-model factory: the injected constructor
 * keeps an AccountRepository provider, and create reads it once for each view model it builds.
 */
package com.syravel.chat.module.login;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.AccountRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ForgetPasswordViewModel_AssistedFactory implements ViewModelAssistedFactory<ForgetPasswordViewModel> {
  public final Provider<AccountRepository> accountRepositoryProvider;

  @Inject
  public ForgetPasswordViewModel_AssistedFactory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  @NonNull
  public ForgetPasswordViewModel create(SavedStateHandle handle) {
    // Reading the provider here rather than in the constructor defers obtaining the repository
    // until a view model is actually needed.
    return new ForgetPasswordViewModel(accountRepositoryProvider.get());
  }
}
