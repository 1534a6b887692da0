/*
 * Provider that builds the assisted factory for the settings ViewModel. It hands over the Provider
 * handles for Application and UserRepository2 unresolved, so the assisted factory decides when to
 * call them.
 */
package app.di.viewmodel;

import android.app.Application;

import app.account.UserRepository2;

import com.syravel.chat.viewmodel.SettingViewModel_AssistedFactory;

import javax.inject.Provider;

public final class SettingViewModelFactory_Factory implements Provider {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository2> userRepository2Provider;

  public SettingViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository2> userRepository2Provider) {
    this.applicationProvider = applicationProvider;
    this.userRepository2Provider = userRepository2Provider;
  }

  @Override
  public SettingViewModel_AssistedFactory get() {
    // Each call builds a new assisted factory, because nothing is cached here.
    return newInstance(applicationProvider, userRepository2Provider);
  }

  public static SettingViewModel_AssistedFactory newInstance(
      Provider<Application> applicationProvider,
      Provider<UserRepository2> userRepository2Provider) {
    // This static entry point lets the same construction run without an instance of this class.
    return new SettingViewModel_AssistedFactory(applicationProvider, userRepository2Provider);
  }
}
