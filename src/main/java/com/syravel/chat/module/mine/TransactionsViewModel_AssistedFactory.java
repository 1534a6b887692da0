/*
 * Produces TransactionsViewModel instances for Hilt's view model factory, taking the Application
 * and a RechargeRepository from the injected providers each time create is called.
 */
package com.syravel.chat.module.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.RechargeRepository;

import javax.inject.Inject;

import javax.inject.Provider;

public final class TransactionsViewModel_AssistedFactory implements ViewModelAssistedFactory<TransactionsViewModel> {

  public final Provider<Application> applicationProvider;

  public final Provider<RechargeRepository> walletRepositoryProvider;

  @Inject
  public TransactionsViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<RechargeRepository> walletRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @NonNull
  @Override
  public TransactionsViewModel create(SavedStateHandle handle) {
    // The handle is ignored. The constructor receives the application first and then the
    // repository, each read from its provider on this call.
    return new TransactionsViewModel(applicationProvider.get(), walletRepositoryProvider.get());
  }
}
