package app.di.module;

import android.app.Application;

import app.account.TaskRepository;

import retrofit2.Retrofit;

public final class TaskRepositoryModule implements javax.inject.Provider {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public TaskRepositoryModule(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaskRepository get() {
    return provideTaskRepository(applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createTaskRepository.
   */
  public static TaskRepository provideTaskRepository(Application application, Retrofit retrofit) {
    TaskRepository instance = RepositoryModule.INSTANCE.provideNotifyRepository(application, retrofit);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
