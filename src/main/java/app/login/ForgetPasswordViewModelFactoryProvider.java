/*
 * Builds the assisted factory for ForgetPasswordViewModel and hands it the AccountRepository
 * provider itself, not a repository already resolved from it.
 */
package app.login;

import com.syravel.chat.module.login.ForgetPasswordViewModel_AssistedFactory;

import app.account.AccountRepository;

import javax.inject.Provider;

public final class ForgetPasswordViewModelFactoryProvider implements Provider {
  private final Provider<AccountRepository> repositoryProvider;

  public ForgetPasswordViewModelFactoryProvider(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call returns a new factory, and every one of them shares the single repository provider
   * passed to the constructor.
   */
  @Override
  public ForgetPasswordViewModel_AssistedFactory get() {
    return provideFactory(repositoryProvider);
  }

  public static ForgetPasswordViewModel_AssistedFactory provideFactory(
      Provider<AccountRepository> repositoryProvider) {
    return new ForgetPasswordViewModel_AssistedFactory(repositoryProvider);
  }
}
