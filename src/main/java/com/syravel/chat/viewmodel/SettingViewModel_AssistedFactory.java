/*
 * Lets the lifecycle ViewModel machinery build SettingViewModel. The injected constructor keeps
 * providers for the application and UserRepository2. Create resolves both and passes them,
 * application first, to the ViewModel constructor.
 */
package com.syravel.chat.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.UserRepository2;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds SettingViewModel for Hilt's ViewModel factory; the SavedStateHandle given to create is not used.
 */
public final class SettingViewModel_AssistedFactory implements ViewModelAssistedFactory<SettingViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<UserRepository2> userRepository2Provider;

  @Inject
  public SettingViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<UserRepository2> userRepository2Provider) {
    this.applicationProvider = applicationProvider;
    this.userRepository2Provider = userRepository2Provider;
  }

  @Override
  @NonNull
  public SettingViewModel create(SavedStateHandle handle) {
    // The providers are resolved only at this point, so nothing is fetched from them before a
    // ViewModel is requested.
    return new SettingViewModel(applicationProvider.get(), userRepository2Provider.get());
  }
}
