/*
 * Builds FriendListViewModel instances for the view-model factory: the injected constructor keeps
 * providers for the Application and the FollowRepository, and create takes one value from each
 * provider at the moment a view model is asked for.
 */
package com.syravel.chat.module.info;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.FollowRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class FriendListViewModel_AssistedFactory implements ViewModelAssistedFactory<FriendListViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<FollowRepository> chatRepositoryProvider;

  @Inject
  public FriendListViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<FollowRepository> chatRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  @NonNull
  public FriendListViewModel create(SavedStateHandle handle) {
    // The providers are read here rather than in the constructor, so each new view model gets
    // whatever the bindings supply at creation time.
    return new FriendListViewModel(applicationProvider.get(), chatRepositoryProvider.get());
  }
}
