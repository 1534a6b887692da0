package app.di.module;

import android.app.Application;

import app.account.CallLogRepository;

import retrofit2.Retrofit;

public final class CallLogRepositoryModule implements javax.inject.Provider {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public CallLogRepositoryModule(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CallLogRepository get() {
    return provideCallLogRepository(applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createCallLogRepository.
   */
  public static CallLogRepository provideCallLogRepository(Application application, Retrofit retrofit) {
    CallLogRepository instance = RepositoryModule.INSTANCE.provideAccountRepository(application, retrofit);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
