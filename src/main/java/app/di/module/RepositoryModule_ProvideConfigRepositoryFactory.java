/*
 * Supplies UserRepository2 instances for dependency injection: get() asks the stored Retrofit
 * provider for an instance on every call and passes it to the static provideConfigRepository,
 * which delegates to RepositoryModule.INSTANCE. The static method can also be called directly with
 * a Retrofit, bypassing the provider.
 */
package app.di.module;

import app.account.UserRepository2;

import retrofit2.Retrofit;

public final class RepositoryModule_ProvideConfigRepositoryFactory implements dagger.internal.Factory<UserRepository2> {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public RepositoryModule_ProvideConfigRepositoryFactory(javax.inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static RepositoryModule_ProvideConfigRepositoryFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new RepositoryModule_ProvideConfigRepositoryFactory(retrofitProvider);
  }

  @Override
  public UserRepository2 get() {
    return provideConfigRepository(retrofitProvider.get());
  }

  public static UserRepository2 provideConfigRepository(Retrofit retrofit) {
    UserRepository2 instance = RepositoryModule.INSTANCE.provideConfigRepository(retrofit);
    // A null from the module stops here with this message instead of reaching whatever asked for
    // the repository.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
