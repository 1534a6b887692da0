package com.syravel.chat.module.task;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.TaskRepository;

import javax.inject.Inject;

import m.b.a;

public final class MyTaskCenterViewModel_AssistedFactory implements ViewModelAssistedFactory<MyTaskCenterViewModel> {
    public final a<Application> applicationProvider;
    public final a<TaskRepository> taskViewModelProvider;

    @Inject
    public MyTaskCenterViewModel_AssistedFactory(
            a<Application> applicationProvider, a<TaskRepository> taskViewModelProvider) {
        this.applicationProvider = applicationProvider;
        this.taskViewModelProvider = taskViewModelProvider;
    }

    @Override
    @NonNull
    public MyTaskCenterViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is not passed on; the view model gets only the Application and the
        // TaskRepository, each fetched with get() on every create.
        return new MyTaskCenterViewModel(applicationProvider.get(), taskViewModelProvider.get());
    }
}
