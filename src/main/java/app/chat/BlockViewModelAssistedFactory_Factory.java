package app.chat;

import android.app.Application;

import com.syravel.chat.module.message.BlockViewModel_AssistedFactory;

import app.account.SafetyRepository;

import javax.inject.Provider;

/**
 * get() hands the Provider<...> holders themselves to the assisted factory, so no dependency is resolved
 * at this point.
 */
public final class BlockViewModelAssistedFactory_Factory implements Provider {
  private final Provider<Application> applicationProvider;

  private final Provider<SafetyRepository> commonRepositoryProvider;

  public BlockViewModelAssistedFactory_Factory(Provider<Application> applicationProvider,
      Provider<SafetyRepository> commonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public BlockViewModel_AssistedFactory get() {
    return newInstance(applicationProvider, commonRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds both Provider<...> values can build the factory without an
   * instance of this class.
   */
  public static BlockViewModel_AssistedFactory newInstance(
      Provider<Application> applicationProvider, Provider<SafetyRepository> commonRepositoryProvider) {
    return new BlockViewModel_AssistedFactory(
        applicationProvider, commonRepositoryProvider);
  }
}
