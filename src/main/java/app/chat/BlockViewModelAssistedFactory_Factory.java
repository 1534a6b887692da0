package app.chat;

import android.app.Application;

import com.syravel.chat.module.message.BlockViewModel_AssistedFactory;

import app.account.SafetyRepository;

import m.b.a;

/**
 * get() hands the a<...> holders themselves to the assisted factory, so no dependency is resolved
 * at this point.
 */
public final class BlockViewModelAssistedFactory_Factory implements a {
  private final a<Application> applicationProvider;

  private final a<SafetyRepository> commonRepositoryProvider;

  public BlockViewModelAssistedFactory_Factory(a<Application> applicationProvider,
      a<SafetyRepository> commonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public BlockViewModel_AssistedFactory get() {
    return newInstance(applicationProvider, commonRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds both a<...> values can build the factory without an
   * instance of this class.
   */
  public static BlockViewModel_AssistedFactory newInstance(
      a<Application> applicationProvider, a<SafetyRepository> commonRepositoryProvider) {
    return new BlockViewModel_AssistedFactory(
        applicationProvider, commonRepositoryProvider);
  }
}
