package app.login;

import com.syravel.chat.module.login.PwdLoginViewModel_AssistedFactory;

import app.account.AccountRepository;

import m.b.a;

public final class PwdLoginViewModelFactoryProvider implements a {
  public static PwdLoginViewModel_AssistedFactory provideFactory(
      a<AccountRepository> repositoryProvider) {
    // Wraps the repository provider; no repository is fetched in this call.
    return new PwdLoginViewModel_AssistedFactory(repositoryProvider);
  }
}
