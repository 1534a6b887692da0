package app.di.viewmodel;

import android.app.Application;

import app.account.CallLogRepository;

import com.syravel.chat.viewmodel.CallLogViewModel_AssistedFactory;

import m.b.a;

/**
 * Providers are handed over unresolved; nothing is fetched from them here.
 */
public final class CallLogViewModelFactory_Factory implements a {
  public static CallLogViewModel_AssistedFactory newInstance(
      a<Application> applicationProvider,
      a<CallLogRepository> callLogRepositoryProvider) {
    return new CallLogViewModel_AssistedFactory(applicationProvider, callLogRepositoryProvider);
  }
}
