package app.login;

import com.syravel.chat.module.login.ForgetPasswordViewModel_AssistedFactory;

import app.account.AccountRepository;

import javax.inject.Provider;

public final class ForgetPasswordViewModelFactoryProvider implements Provider {
  public static ForgetPasswordViewModel_AssistedFactory provideFactory(
      Provider<AccountRepository> repositoryProvider) {
    // Wraps the repository provider; no repository is fetched in this call.
    return new ForgetPasswordViewModel_AssistedFactory(repositoryProvider);
  }
}
