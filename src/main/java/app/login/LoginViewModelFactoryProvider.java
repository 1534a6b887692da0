/*
 * Builds the assisted factory for LoginViewModel and hands it the AccountRepository provider, not
 * a resolved repository.
 */
package app.login;

import com.syravel.chat.module.login.LoginViewModel_AssistedFactory;

import app.account.AccountRepository;

import javax.inject.Provider;

public final class LoginViewModelFactoryProvider implements Provider {
  private final Provider<AccountRepository> repositoryProvider;

  public LoginViewModelFactoryProvider(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call returns a new factory, and every one shares the single repository provider given to
   * the constructor.
   */
  @Override
  public LoginViewModel_AssistedFactory get() {
    return provideFactory(repositoryProvider);
  }

  public static LoginViewModel_AssistedFactory provideFactory(
      Provider<AccountRepository> repositoryProvider) {
    return new LoginViewModel_AssistedFactory(repositoryProvider);
  }
}
