/*
 * Hilt injects an application Provider into this factory. Each create call asks it for a value and
 * passes it to the CoverViewModel constructor. Whether that value is shared depends on the
 * binding.
 */
package com.syravel.chat.module.room;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds CoverViewModel for Hilt's ViewModel factory; the SavedStateHandle given to create is not used.
 */
public final class CoverViewModel_AssistedFactory implements ViewModelAssistedFactory<CoverViewModel> {
  public final Provider<Application> applicationProvider;

  @Inject
  public CoverViewModel_AssistedFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  @NonNull
  public CoverViewModel create(SavedStateHandle handle) {
    // The provider is read on each create call.
    return new CoverViewModel(applicationProvider.get());
  }
}
