/*
 * Supplies a RechargeRepository: get() resolves a Retrofit from its provider and passes it to the
 * static provideWalletRepository, which calls RepositoryModule.INSTANCE and rejects a null result.
 */
package app.di.module;

import app.account.RechargeRepository;

import retrofit2.Retrofit;

public final class RepositoryModule_ProvideWalletRepositoryFactory implements dagger.internal.Factory<RechargeRepository> {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * Only stores the provider; no Retrofit is requested until get().
   */
  public RepositoryModule_ProvideWalletRepositoryFactory(javax.inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static RepositoryModule_ProvideWalletRepositoryFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new RepositoryModule_ProvideWalletRepositoryFactory(retrofitProvider);
  }

  @Override
  public RechargeRepository get() {
    // Nothing is cached in this class, so each call resolves the Retrofit again and asks the
    // module again.
    return provideWalletRepository(retrofitProvider.get());
  }

  /**
   * Unlike most repository providers here, this one needs only the Retrofit and no Application.
   */
  public static RechargeRepository provideWalletRepository(Retrofit retrofit) {
    RechargeRepository instance = RepositoryModule.INSTANCE.provideWalletRepository(retrofit);
    // A null from the module ends here with a NullPointerException carrying this message.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
