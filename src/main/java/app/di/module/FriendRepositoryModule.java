package app.di.module;

import android.app.Application;

import app.account.FriendRepository;

import retrofit2.Retrofit;

public final class FriendRepositoryModule implements m.b.a {
  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createFriendRepository.
   */
  public static FriendRepository provideFriendRepository(Application application, Retrofit retrofit) {
    FriendRepository instance = RetrofitServiceProvider.INSTANCE.createFriendRepository(application, retrofit);
    j.b.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
