package app.di.module;

import android.app.Application;

import app.account.NearRepository;

import retrofit2.Retrofit;

public final class NearRepositoryModule implements m.b.a {
  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createNearRepository.
   */
  public static NearRepository provideNearRepository(Application application, Retrofit retrofit) {
    NearRepository instance = RetrofitServiceProvider.INSTANCE.createNearRepository(application, retrofit);
    j.b.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
