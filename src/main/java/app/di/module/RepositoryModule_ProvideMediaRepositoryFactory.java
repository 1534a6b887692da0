/*
 * Supplies a SafetyRepository: get() resolves an Application and a Retrofit from the two stored
 * providers and passes them to the static provideMediaRepository. That method calls
 * RepositoryModule.INSTANCE and turns a null result into a NullPointerException.
 */
package app.di.module;

import android.app.Application;

import app.account.SafetyRepository;

import retrofit2.Retrofit;

public final class RepositoryModule_ProvideMediaRepositoryFactory implements dagger.internal.Factory<SafetyRepository> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * Stores both providers without calling either; nothing is resolved until get().
   */
  public RepositoryModule_ProvideMediaRepositoryFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static RepositoryModule_ProvideMediaRepositoryFactory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new RepositoryModule_ProvideMediaRepositoryFactory(applicationProvider, retrofitProvider);
  }

  @Override
  public SafetyRepository get() {
    // The Application provider is asked before the Retrofit provider because Java evaluates
    // arguments left to right; if the first throws, the second is skipped.
    return provideMediaRepository(applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createSafetyRepository.
   */
  public static SafetyRepository provideMediaRepository(Application application, Retrofit retrofit) {
    SafetyRepository instance = RepositoryModule.INSTANCE.provideMediaRepository(application, retrofit);
    // A null from the module ends here with a NullPointerException carrying this message.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
