package com.syravel.chat.module.login;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.AccountRepository;

import javax.inject.Inject;

import m.b.a;

public final class LoginViewModel_AssistedFactory implements ViewModelAssistedFactory<LoginViewModel> {
  public final a<AccountRepository> repositoryProvider;

  @Inject
  public LoginViewModel_AssistedFactory(a<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  @NonNull
  public LoginViewModel create(SavedStateHandle handle) {
    // The repository is fetched on each create call, so each new view model gets whatever
    // repositoryProvider.get() returns at that moment.
    return new LoginViewModel(repositoryProvider.get());
  }
}
