/*
 * Builds UserInfoViewModel instances for the view-model factory: the injected constructor keeps
 * providers for UserRepository2 and FollowRepository, and create reads both providers only when a
 * view model is asked for, passing the results in that order to the UserInfoViewModel constructor.
 */
package com.syravel.chat.module.info;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.FollowRepository;
import app.account.UserRepository2;

import javax.inject.Inject;
import javax.inject.Provider;

public final class UserInfoViewModel_AssistedFactory implements ViewModelAssistedFactory<UserInfoViewModel> {
  public final Provider<UserRepository2> userRepositoryProvider;

  public final Provider<FollowRepository> chatRepositoryProvider;

  @Inject
  public UserInfoViewModel_AssistedFactory(Provider<UserRepository2> userRepositoryProvider,
      Provider<FollowRepository> chatRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  @NonNull
  public UserInfoViewModel create(SavedStateHandle handle) {
    // Argument order matters: the UserRepository2 value goes first and the value from
    // chatRepositoryProvider second, matching the constructor's parameters.
    return new UserInfoViewModel(userRepositoryProvider.get(), chatRepositoryProvider.get());
  }
}
