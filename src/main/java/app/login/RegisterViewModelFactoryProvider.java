/*
 * Builds the assisted factory for RegisterViewModel and hands it the AccountRepository provider,
 * not a resolved repository.
 */
package app.login;

import com.syravel.chat.module.login.RegisterViewModel_AssistedFactory;

import app.account.AccountRepository;

import javax.inject.Provider;

public final class RegisterViewModelFactoryProvider implements Provider {
  private final Provider<AccountRepository> repositoryProvider;

  public RegisterViewModelFactoryProvider(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call returns a new factory, and every one shares the single repository provider given to
   * the constructor.
   */
  @Override
  public RegisterViewModel_AssistedFactory get() {
    return provideFactory(repositoryProvider);
  }

  public static RegisterViewModel_AssistedFactory provideFactory(
      Provider<AccountRepository> repositoryProvider) {
    return new RegisterViewModel_AssistedFactory(repositoryProvider);
  }
}
