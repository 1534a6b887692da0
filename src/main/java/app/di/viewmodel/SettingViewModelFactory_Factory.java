package app.di.viewmodel;

import android.app.Application;

import app.account.UserRepository2;

import com.syravel.chat.viewmodel.SettingViewModel_AssistedFactory;

import javax.inject.Provider;

/**
 * Providers are handed over unresolved; nothing is fetched from them here.
 */
public final class SettingViewModelFactory_Factory implements Provider {
  public static SettingViewModel_AssistedFactory newInstance(
      Provider<Application> applicationProvider,
      Provider<UserRepository2> userRepository2Provider) {
    return new SettingViewModel_AssistedFactory(applicationProvider, userRepository2Provider);
  }
}
