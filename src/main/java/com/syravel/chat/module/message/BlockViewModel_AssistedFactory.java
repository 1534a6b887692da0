/*
 * Creates BlockViewModel instances for Hilt's ViewModel factory from two injected providers. One
 * supplies the Application and the other the SafetyRepository.
 */
package com.syravel.chat.module.message;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.SafetyRepository;

import javax.inject.Inject;

import javax.inject.Provider;

public final class BlockViewModel_AssistedFactory implements ViewModelAssistedFactory<BlockViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<SafetyRepository> repositoryProvider;

  @Inject
  public BlockViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<SafetyRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  @NonNull
  public BlockViewModel create(SavedStateHandle handle) {
    // Both providers are called on each create, in constructor order: the Application first, then
    // the repository.
    return new BlockViewModel(applicationProvider.get(), repositoryProvider.get());
  }
}
