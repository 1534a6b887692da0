package app.task.center.di;

import android.app.Application;

import com.syravel.chat.module.task.MyTaskCenterViewModel_AssistedFactory;

import app.account.TaskRepository;

import javax.inject.Provider;

/**
 * Dagger runtime helper wrapping MyTaskCenterViewModel_AssistedFactory.
 */
public final class TaskCenterViewModelFactoryProvider implements Provider {
    
    /**
     * The providers are handed over as they are. Nothing is resolved here, so this call never
     * touches the Application or the repository.
     */
    public static MyTaskCenterViewModel_AssistedFactory provideTaskCenterViewModelFactory(
            Provider<Application> applicationProvider,
            Provider<TaskRepository> taskViewModelProvider) {
        return new MyTaskCenterViewModel_AssistedFactory(applicationProvider, taskViewModelProvider);
    }
}
