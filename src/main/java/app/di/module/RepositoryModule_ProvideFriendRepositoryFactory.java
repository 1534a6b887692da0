/*
 * Supplies a FollowRepository: get() resolves an Application and a Retrofit from the two stored
 * providers and passes them to the static provideFriendRepository. That method calls
 * RepositoryModule.INSTANCE and turns a null result into a NullPointerException.
 */
package app.di.module;

import android.app.Application;

import app.account.FollowRepository;

import retrofit2.Retrofit;

public final class RepositoryModule_ProvideFriendRepositoryFactory implements dagger.internal.Factory<FollowRepository> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * Stores both providers without calling either; nothing is resolved until get().
   */
  public RepositoryModule_ProvideFriendRepositoryFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static RepositoryModule_ProvideFriendRepositoryFactory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new RepositoryModule_ProvideFriendRepositoryFactory(applicationProvider, retrofitProvider);
  }

  @Override
  public FollowRepository get() {
    // The Application provider is asked first, then the Retrofit provider, since Java evaluates
    // arguments left to right; if the first throws, the second is skipped.
    return provideFriendRepository(applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createFollowRepository.
   */
  public static FollowRepository provideFriendRepository(Application application, Retrofit retrofit) {
    FollowRepository instance = RepositoryModule.INSTANCE.provideFriendRepository(application, retrofit);
    // A null from the module ends here with a NullPointerException carrying this message.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
