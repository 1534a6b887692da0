/*
 * Supplies a TaskRepository: get() resolves an Application and then a Retrofit from the stored
 * providers and hands both to the static provideNotifyRepository. That method calls
 * RepositoryModule.INSTANCE and refuses a null result.
 */
package app.di.module;

import android.app.Application;

import app.account.TaskRepository;

import retrofit2.Retrofit;

public final class RepositoryModule_ProvideNotifyRepositoryFactory implements dagger.internal.Factory<TaskRepository> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * Keeps the two providers unresolved until get() is called.
   */
  public RepositoryModule_ProvideNotifyRepositoryFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static RepositoryModule_ProvideNotifyRepositoryFactory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new RepositoryModule_ProvideNotifyRepositoryFactory(applicationProvider, retrofitProvider);
  }

  @Override
  public TaskRepository get() {
    // Arguments are evaluated left to right: the Application provider runs first, and if it
    // throws, the Retrofit provider is never called.
    return provideNotifyRepository(applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createTaskRepository.
   */
  public static TaskRepository provideNotifyRepository(Application application, Retrofit retrofit) {
    TaskRepository instance = RepositoryModule.INSTANCE.provideNotifyRepository(application, retrofit);
    // A null from the module stops here with a NullPointerException carrying this message.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
