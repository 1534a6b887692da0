/*
 * Supplies a NearRepository: get() resolves an Application and then a Retrofit from the stored
 * providers and hands both to the static provideChatRepository. That method calls
 * RepositoryModule.INSTANCE and refuses a null result.
 */
package app.di.module;

import android.app.Application;

import app.account.NearRepository;

import retrofit2.Retrofit;

public final class RepositoryModule_ProvideChatRepositoryFactory implements dagger.internal.Factory<NearRepository> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * Keeps the two providers unresolved until get() is called.
   */
  public RepositoryModule_ProvideChatRepositoryFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static RepositoryModule_ProvideChatRepositoryFactory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new RepositoryModule_ProvideChatRepositoryFactory(applicationProvider, retrofitProvider);
  }

  @Override
  public NearRepository get() {
    // Arguments are evaluated left to right: the Application provider runs first, and a failure
    // there means the Retrofit provider is never called.
    return provideChatRepository(applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createNearRepository.
   */
  public static NearRepository provideChatRepository(Application application, Retrofit retrofit) {
    NearRepository instance = RepositoryModule.INSTANCE.provideChatRepository(application, retrofit);
    // A null from the module stops here with a NullPointerException carrying this message.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
