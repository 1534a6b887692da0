package app.di.module;

import android.app.Application;

import app.account.FriendRepository;

import retrofit2.Retrofit;

public final class FriendRepositoryModule implements javax.inject.Provider {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public FriendRepositoryModule(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FriendRepository get() {
    return provideFriendRepository(applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createFriendRepository.
   */
  public static FriendRepository provideFriendRepository(Application application, Retrofit retrofit) {
    FriendRepository instance = RepositoryModule.INSTANCE.provideGiftRepository(application, retrofit);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
