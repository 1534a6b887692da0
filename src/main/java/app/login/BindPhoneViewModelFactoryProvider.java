/*
 * Builds the assisted factory for BindPhoneViewModel and hands it the AccountRepository provider
 * itself, not a repository already resolved from it.
 */
package app.login;

import com.syravel.chat.module.login.BindPhoneViewModel_AssistedFactory;

import app.account.AccountRepository;

import javax.inject.Provider;

public final class BindPhoneViewModelFactoryProvider implements Provider {
  private final Provider<AccountRepository> repositoryProvider;

  public BindPhoneViewModelFactoryProvider(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call returns a new factory, and every one of them shares the single repository provider
   * passed to the constructor.
   */
  @Override
  public BindPhoneViewModel_AssistedFactory get() {
    return provideFactory(repositoryProvider);
  }

  public static BindPhoneViewModel_AssistedFactory provideFactory(
      Provider<AccountRepository> repositoryProvider) {
    return new BindPhoneViewModel_AssistedFactory(repositoryProvider);
  }
}
