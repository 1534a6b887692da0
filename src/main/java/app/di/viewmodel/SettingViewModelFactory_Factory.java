package app.di.viewmodel;

import android.app.Application;

import app.account.UserRepository2;

import com.syravel.chat.viewmodel.SettingViewModel_AssistedFactory;

import m.b.a;

/**
 * Providers are handed over unresolved; nothing is fetched from them here.
 */
public final class SettingViewModelFactory_Factory implements a {
  public static SettingViewModel_AssistedFactory newInstance(
      a<Application> applicationProvider,
      a<UserRepository2> userRepository2Provider) {
    return new SettingViewModel_AssistedFactory(applicationProvider, userRepository2Provider);
  }
}
