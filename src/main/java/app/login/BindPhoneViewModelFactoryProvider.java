package app.login;

import com.syravel.chat.module.login.BindPhoneViewModel_AssistedFactory;

import app.account.AccountRepository;

import m.b.a;

public final class BindPhoneViewModelFactoryProvider implements a {
  public static BindPhoneViewModel_AssistedFactory provideFactory(
      a<AccountRepository> repositoryProvider) {
    // Wraps the repository provider; no repository is fetched in this call.
    return new BindPhoneViewModel_AssistedFactory(repositoryProvider);
  }
}
