/*
 * Builds MyTaskCenterViewModel instances on request. The injector passes in providers for the
 * Application and the TaskRepository, and create draws one value from each per call and hands both
 * to the constructor.
 */
package com.syravel.chat.module.task;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.TaskRepository;

import javax.inject.Inject;

import javax.inject.Provider;

public final class MyTaskCenterViewModel_AssistedFactory implements ViewModelAssistedFactory<MyTaskCenterViewModel> {
    public final Provider<Application> applicationProvider;
    public final Provider<TaskRepository> taskViewModelProvider;

    @Inject
    public MyTaskCenterViewModel_AssistedFactory(
            Provider<Application> applicationProvider, Provider<TaskRepository> taskViewModelProvider) {
        this.applicationProvider = applicationProvider;
        this.taskViewModelProvider = taskViewModelProvider;
    }

    @Override
    @NonNull
    public MyTaskCenterViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle goes unused. Each call queries both providers again, so their
        // scoping decides whether the repository is shared.
        return new MyTaskCenterViewModel(applicationProvider.get(), taskViewModelProvider.get());
    }
}
