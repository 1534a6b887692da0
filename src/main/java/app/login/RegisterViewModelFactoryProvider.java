package app.login;

import com.syravel.chat.module.login.RegisterViewModel_AssistedFactory;

import app.account.AccountRepository;

import m.b.a;

public final class RegisterViewModelFactoryProvider implements a {
  public static RegisterViewModel_AssistedFactory provideFactory(
      a<AccountRepository> repositoryProvider) {
    // Wraps the repository provider; no repository is fetched in this call.
    return new RegisterViewModel_AssistedFactory(repositoryProvider);
  }
}
