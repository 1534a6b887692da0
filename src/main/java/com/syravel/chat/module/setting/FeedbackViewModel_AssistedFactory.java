/*
 * Builds FeedbackViewModel instances. The injector hands in a provider of SafetyRepository, and
 * create fetches one repository from it per call and passes it to the constructor.
 */
package com.syravel.chat.module.setting;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.account.SafetyRepository;

import javax.inject.Inject;

import javax.inject.Provider;

public final class FeedbackViewModel_AssistedFactory implements ViewModelAssistedFactory<FeedbackViewModel> {
    public final Provider<SafetyRepository> feedbackViewModelProvider;

    @Inject
    public FeedbackViewModel_AssistedFactory(Provider<SafetyRepository> feedbackViewModelProvider) {
        this.feedbackViewModelProvider = feedbackViewModelProvider;
    }

    @Override
    @NonNull
    public FeedbackViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is ignored; the view model receives only the repository.
        return new FeedbackViewModel(feedbackViewModelProvider.get());
    }
}
