/*
 * Lets the lifecycle ViewModel machinery build MyPointViewModel with injected dependencies. The
 * injected constructor keeps one provider for the application and one for the point repository.
 * Each create call resolves both and passes them to the ViewModel constructor, application first.
 */
package com.syravel.chat.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.PointRepository;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds MyPointViewModel for Hilt's ViewModel factory; the SavedStateHandle given to create is not used.
 */
public final class MyPointViewModel_AssistedFactory implements ViewModelAssistedFactory<MyPointViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<PointRepository> pointRepositoryProvider;

  @Inject
  public MyPointViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<PointRepository> pointRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
  }

  @Override
  @NonNull
  public MyPointViewModel create(SavedStateHandle handle) {
    // Both providers are read here, on each create call, not when the factory is injected. Whether
    // two calls get the same repository depends on how it is bound.
    return new MyPointViewModel(applicationProvider.get(), pointRepositoryProvider.get());
  }
}
