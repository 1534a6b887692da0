package app.di.module;

import android.app.Application;

import app.account.FollowRepository;

import retrofit2.Retrofit;

public final class FollowRepositoryModule implements javax.inject.Provider {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public FollowRepositoryModule(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FollowRepository get() {
    return provideFollowRepository(applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createFollowRepository.
   */
  public static FollowRepository provideFollowRepository(Application application, Retrofit retrofit) {
    FollowRepository instance = RepositoryModule.INSTANCE.provideFriendRepository(application, retrofit);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
