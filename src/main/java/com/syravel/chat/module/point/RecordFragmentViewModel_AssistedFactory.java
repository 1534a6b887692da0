/*
 * Hilt injects two Providers into this factory. Each create call asks both of them for a value and
 * passes the application and the point repository to the ViewModel constructor. Whether those
 * values are new or shared depends on how the providers are bound.
 */
package com.syravel.chat.module.point;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.PointRepository;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds RecordFragmentViewModel for Hilt's ViewModel factory; the SavedStateHandle given to create is not used.
 */
public final class RecordFragmentViewModel_AssistedFactory implements ViewModelAssistedFactory<RecordFragmentViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<PointRepository> pointRepositoryProvider;

  @Inject
  public RecordFragmentViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<PointRepository> pointRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
  }

  @Override
  @NonNull
  public RecordFragmentViewModel create(SavedStateHandle handle) {
    // Provider.get runs on every create, not once when the factory is built.
    return new RecordFragmentViewModel(applicationProvider.get(), pointRepositoryProvider.get());
  }
}
