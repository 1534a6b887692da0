package app.di.module;

import android.app.Application;

import app.account.NearRepository;

import retrofit2.Retrofit;

public final class NearRepositoryModule implements javax.inject.Provider {
  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createNearRepository.
   */
  public static NearRepository provideNearRepository(Application application, Retrofit retrofit) {
    NearRepository instance = RetrofitServiceProvider.INSTANCE.createNearRepository(application, retrofit);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
