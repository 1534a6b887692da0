/*
 * Builds BindPhoneViewModel instances for the view-model factory: the injected constructor keeps
 * an AccountRepository provider, and create reads it once per view model it builds.
 */
package com.syravel.chat.module.login;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.AccountRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class BindPhoneViewModel_AssistedFactory implements ViewModelAssistedFactory<BindPhoneViewModel> {
  public final Provider<AccountRepository> accountRepositoryProvider;

  @Inject
  public BindPhoneViewModel_AssistedFactory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  @NonNull
  public BindPhoneViewModel create(SavedStateHandle handle) {
    // The provider is read at creation time, so each view model gets the repository the binding
    // supplies at that moment.
    return new BindPhoneViewModel(accountRepositoryProvider.get());
  }
}
