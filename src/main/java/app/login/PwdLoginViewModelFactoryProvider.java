/*
 * Builds the assisted factory for PwdLoginViewModel and hands it the AccountRepository provider,
 * not a resolved repository.
 */
package app.login;

import com.syravel.chat.module.login.PwdLoginViewModel_AssistedFactory;

import app.account.AccountRepository;

import javax.inject.Provider;

public final class PwdLoginViewModelFactoryProvider implements Provider {
  private final Provider<AccountRepository> repositoryProvider;

  public PwdLoginViewModelFactoryProvider(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call returns a new factory, and every one shares the single repository provider given to
   * the constructor.
   */
  @Override
  public PwdLoginViewModel_AssistedFactory get() {
    return provideFactory(repositoryProvider);
  }

  public static PwdLoginViewModel_AssistedFactory provideFactory(
      Provider<AccountRepository> repositoryProvider) {
    return new PwdLoginViewModel_AssistedFactory(repositoryProvider);
  }
}
