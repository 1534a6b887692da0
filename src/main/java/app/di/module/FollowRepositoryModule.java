package app.di.module;

import android.app.Application;

import app.account.FollowRepository;

import retrofit2.Retrofit;

public final class FollowRepositoryModule implements javax.inject.Provider {
  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createFollowRepository.
   */
  public static FollowRepository provideFollowRepository(Application application, Retrofit retrofit) {
    FollowRepository instance = RetrofitServiceProvider.INSTANCE.createFollowRepository(application, retrofit);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
