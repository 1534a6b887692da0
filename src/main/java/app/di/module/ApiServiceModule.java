package app.di.module;

import app.account.UserRepository2;

import retrofit2.Retrofit;

public final class ApiServiceModule implements javax.inject.Provider {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ApiServiceModule(javax.inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserRepository2 get() {
    return provideApiService(retrofitProvider.get());
  }

  /**
   * Returns a UserRepository2, whatever the method name says. It is built from the caller's
   * Retrofit.
   */
  public static UserRepository2 provideApiService(Retrofit retrofit) {
    UserRepository2 instance = RepositoryModule.INSTANCE.provideConfigRepository(retrofit);
    // The instance is returned unchanged after passing through this call.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
