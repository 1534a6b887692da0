package app.login;

import com.syravel.chat.module.login.PwdLoginViewModel_AssistedFactory;

import app.account.AccountRepository;

import javax.inject.Provider;

public final class PwdLoginViewModelFactoryProvider implements Provider {
  public static PwdLoginViewModel_AssistedFactory provideFactory(
      Provider<AccountRepository> repositoryProvider) {
    // Wraps the repository provider; no repository is fetched in this call.
    return new PwdLoginViewModel_AssistedFactory(repositoryProvider);
  }
}
