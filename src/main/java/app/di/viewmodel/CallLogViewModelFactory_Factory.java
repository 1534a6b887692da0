package app.di.viewmodel;

import android.app.Application;

import app.account.CallLogRepository;

import com.syravel.chat.viewmodel.CallLogViewModel_AssistedFactory;

import javax.inject.Provider;

/**
 * Providers are handed over unresolved; nothing is fetched from them here.
 */
public final class CallLogViewModelFactory_Factory implements Provider {
  public static CallLogViewModel_AssistedFactory newInstance(
      Provider<Application> applicationProvider,
      Provider<CallLogRepository> callLogRepositoryProvider) {
    return new CallLogViewModel_AssistedFactory(applicationProvider, callLogRepositoryProvider);
  }
}
