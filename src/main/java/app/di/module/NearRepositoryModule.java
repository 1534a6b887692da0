package app.di.module;

import android.app.Application;

import app.account.NearRepository;

import retrofit2.Retrofit;

public final class NearRepositoryModule implements javax.inject.Provider {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public NearRepositoryModule(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NearRepository get() {
    return provideNearRepository(applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createNearRepository.
   */
  public static NearRepository provideNearRepository(Application application, Retrofit retrofit) {
    NearRepository instance = RepositoryModule.INSTANCE.provideChatRepository(application, retrofit);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
