/*
 * Dagger provider that builds a new MyTaskCenterViewModel_AssistedFactory on every get call. It
 * passes the Application and TaskRepository providers themselves rather than their values, so
 * neither dependency is resolved in this class.
 */
package app.task.center.di;

import android.app.Application;

import com.syravel.chat.module.task.MyTaskCenterViewModel_AssistedFactory;

import app.account.TaskRepository;

import javax.inject.Provider;

/**
 * Dagger runtime helper wrapping MyTaskCenterViewModel_AssistedFactory.
 */
public final class TaskCenterViewModelFactoryProvider implements Provider {
    
    private final Provider<Application> applicationProvider;

    /**
     * Supplies the TaskRepository dependency; it is only passed along and never called here.
     */
    private final Provider<TaskRepository> taskViewModelProvider;

    public TaskCenterViewModelFactoryProvider(Provider<Application> applicationProvider,
        Provider<TaskRepository> taskViewModelProvider) {
        this.applicationProvider = applicationProvider;
        this.taskViewModelProvider = taskViewModelProvider;
    }

    @Override
    public MyTaskCenterViewModel_AssistedFactory get() {
        // Nothing is cached, so each call returns a distinct factory.
        return provideTaskCenterViewModelFactory(applicationProvider, taskViewModelProvider);
    }

    /**
     * Static form of the construction; get delegates to it with the stored providers.
     */
    public static MyTaskCenterViewModel_AssistedFactory provideTaskCenterViewModelFactory(
            Provider<Application> applicationProvider,
            Provider<TaskRepository> taskViewModelProvider) {
        return new MyTaskCenterViewModel_AssistedFactory(applicationProvider, taskViewModelProvider);
    }
}
