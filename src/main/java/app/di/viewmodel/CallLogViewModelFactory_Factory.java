/*
 * Provider that builds the assisted factory for the call log ViewModel. It passes on the Provider
 * handles for Application and CallLogRepository rather than resolved objects, so the assisted
 * factory decides when to resolve them.
 */
package app.di.viewmodel;

import android.app.Application;

import app.account.CallLogRepository;

import com.syravel.chat.viewmodel.CallLogViewModel_AssistedFactory;

import javax.inject.Provider;

public final class CallLogViewModelFactory_Factory implements Provider {
  private final Provider<Application> applicationProvider;

  private final Provider<CallLogRepository> callLogRepositoryProvider;

  public CallLogViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<CallLogRepository> callLogRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.callLogRepositoryProvider = callLogRepositoryProvider;
  }

  @Override
  public CallLogViewModel_AssistedFactory get() {
    // Each call builds a new assisted factory, because nothing is cached here.
    return newInstance(applicationProvider, callLogRepositoryProvider);
  }

  public static CallLogViewModel_AssistedFactory newInstance(
      Provider<Application> applicationProvider,
      Provider<CallLogRepository> callLogRepositoryProvider) {
    // This static entry point lets the same construction run without an instance of this class.
    return new CallLogViewModel_AssistedFactory(applicationProvider, callLogRepositoryProvider);
  }
}
