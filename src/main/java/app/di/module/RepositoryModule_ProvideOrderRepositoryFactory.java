/*
 * Supplies a PointRepository: get() resolves an Application and a Retrofit from the two stored
 * providers and passes them to the static provideOrderRepository. That method calls
 * RepositoryModule.INSTANCE and turns a null result into a NullPointerException.
 */
package app.di.module;

import android.app.Application;

import app.account.PointRepository;

import retrofit2.Retrofit;

public final class RepositoryModule_ProvideOrderRepositoryFactory implements dagger.internal.Factory<PointRepository> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * Stores both providers without calling either; nothing is resolved until get().
   */
  public RepositoryModule_ProvideOrderRepositoryFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static RepositoryModule_ProvideOrderRepositoryFactory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new RepositoryModule_ProvideOrderRepositoryFactory(applicationProvider, retrofitProvider);
  }

  @Override
  public PointRepository get() {
    // The Application provider is asked before the Retrofit provider because Java evaluates
    // arguments left to right; if the first throws, the second is skipped.
    return provideOrderRepository(applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createPointRepository.
   */
  public static PointRepository provideOrderRepository(Application application, Retrofit retrofit) {
    PointRepository instance = RepositoryModule.INSTANCE.provideOrderRepository(application, retrofit);
    // A null from the module ends here with a NullPointerException carrying this message.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
