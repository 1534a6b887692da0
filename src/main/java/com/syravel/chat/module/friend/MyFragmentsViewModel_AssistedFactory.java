/*
 * Creates MyFragmentsViewModel for the injection-aware ViewModel factory, taking the Application
 * and FriendRepository from the providers passed to the constructor.
 */
package com.syravel.chat.module.friend;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.FriendRepository;

import javax.inject.Inject;

import javax.inject.Provider;

public final class MyFragmentsViewModel_AssistedFactory implements ViewModelAssistedFactory<MyFragmentsViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<FriendRepository> repositoryProvider;

  @Inject
  public MyFragmentsViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<FriendRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @NonNull
  @Override
  public MyFragmentsViewModel create(SavedStateHandle handle) {
    return new MyFragmentsViewModel(applicationProvider.get(), repositoryProvider.get());
  }
}
