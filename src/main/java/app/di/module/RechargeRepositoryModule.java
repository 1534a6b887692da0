package app.di.module;

import app.account.RechargeRepository;

import retrofit2.Retrofit;

public final class RechargeRepositoryModule implements javax.inject.Provider {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public RechargeRepositoryModule(javax.inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RechargeRepository get() {
    return provideRechargeRepository(retrofitProvider.get());
  }

  /**
   * Unlike most repository providers here, this one needs only the Retrofit and no Application.
   */
  public static RechargeRepository provideRechargeRepository(Retrofit retrofit) {
    RechargeRepository instance = RepositoryModule.INSTANCE.provideWalletRepository(retrofit);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
