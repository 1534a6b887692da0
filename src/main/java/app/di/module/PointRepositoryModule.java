package app.di.module;

import android.app.Application;

import app.account.PointRepository;

import retrofit2.Retrofit;

public final class PointRepositoryModule implements javax.inject.Provider {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public PointRepositoryModule(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointRepository get() {
    return providePointRepository(applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createPointRepository.
   */
  public static PointRepository providePointRepository(Application application, Retrofit retrofit) {
    PointRepository instance = RepositoryModule.INSTANCE.provideOrderRepository(application, retrofit);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
