package app.di.module;

import android.app.Application;

import app.account.TaskRepository;

import retrofit2.Retrofit;

public final class TaskRepositoryModule implements javax.inject.Provider {
  /**
   * Argument order is Application first, then Retrofit. Both are passed straight to
   * createTaskRepository.
   */
  public static TaskRepository provideTaskRepository(Application application, Retrofit retrofit) {
    TaskRepository instance = RetrofitServiceProvider.INSTANCE.createTaskRepository(application, retrofit);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
