/*
 * Supplies a CallLogRepository: get() resolves an Application and a Retrofit from the two stored
 * providers and passes both to the static provideAccountRepository. That method calls
 * RepositoryModule.INSTANCE and turns a null result into a NullPointerException.
 */
package app.di.module;

import android.app.Application;

import app.account.CallLogRepository;

import retrofit2.Retrofit;

public final class RepositoryModule_ProvideAccountRepositoryFactory implements dagger.internal.Factory<CallLogRepository> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * Stores both providers without calling either; nothing is resolved until get().
   */
  public RepositoryModule_ProvideAccountRepositoryFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static RepositoryModule_ProvideAccountRepositoryFactory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new RepositoryModule_ProvideAccountRepositoryFactory(applicationProvider, retrofitProvider);
  }

  @Override
  public CallLogRepository get() {
    // Java evaluates arguments left to right, so the Application provider is asked before the
    // Retrofit provider; if the first throws, the second is never called.
    return provideAccountRepository(applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createCallLogRepository.
   */
  public static CallLogRepository provideAccountRepository(Application application, Retrofit retrofit) {
    CallLogRepository instance = RepositoryModule.INSTANCE.provideAccountRepository(application, retrofit);
    // A null repository from the module ends here with a NullPointerException carrying this
    // message.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
