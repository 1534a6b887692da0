package app.login;

import com.syravel.chat.module.login.LoginViewModel_AssistedFactory;

import app.account.AccountRepository;

import m.b.a;

public final class LoginViewModelFactoryProvider implements a {
  public static LoginViewModel_AssistedFactory provideFactory(
      a<AccountRepository> repositoryProvider) {
    // Wraps the repository provider; no repository is fetched in this call.
    return new LoginViewModel_AssistedFactory(repositoryProvider);
  }
}
