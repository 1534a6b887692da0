package app.login;

import com.syravel.chat.module.login.ForgetPasswordViewModel_AssistedFactory;

import app.account.AccountRepository;

import m.b.a;

public final class ForgetPasswordViewModelFactoryProvider implements a {
  public static ForgetPasswordViewModel_AssistedFactory provideFactory(
      a<AccountRepository> repositoryProvider) {
    // Wraps the repository provider; no repository is fetched in this call.
    return new ForgetPasswordViewModel_AssistedFactory(repositoryProvider);
  }
}
