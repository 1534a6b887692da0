/*
 * Creates FriendRequestViewModel for the injection-aware ViewModel factory, using the Application
 * and FriendRepository taken from the providers passed to the constructor.
 */
package com.syravel.chat.module.friend;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.FriendRepository;

import javax.inject.Inject;

import javax.inject.Provider;

public final class FriendRequestViewModel_AssistedFactory implements ViewModelAssistedFactory<FriendRequestViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<FriendRepository> repositoryProvider;

  @Inject
  public FriendRequestViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<FriendRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @NonNull
  @Override
  public FriendRequestViewModel create(SavedStateHandle handle) {
    return new FriendRequestViewModel(applicationProvider.get(), repositoryProvider.get());
  }
}
