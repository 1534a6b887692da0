/*
 * Provider that builds the assisted factory for the nearby-list ViewModel. It hands over the
 * Provider handles for Application and NearRepository unresolved, so the assisted factory decides
 * when to call them.
 */
package app.di.viewmodel;

import android.app.Application;

import app.account.NearRepository;

import com.syravel.chat.viewmodel.NearListViewModel_AssistedFactory;

import javax.inject.Provider;

public final class NearListViewModelFactory_Factory implements Provider {
  private final Provider<Application> applicationProvider;

  private final Provider<NearRepository> nearRepositoryProvider;

  public NearListViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<NearRepository> nearRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.nearRepositoryProvider = nearRepositoryProvider;
  }

  @Override
  public NearListViewModel_AssistedFactory get() {
    // Each call builds a new assisted factory, because nothing is cached here.
    return newInstance(applicationProvider, nearRepositoryProvider);
  }

  public static NearListViewModel_AssistedFactory newInstance(
      Provider<Application> applicationProvider,
      Provider<NearRepository> nearRepositoryProvider) {
    // This static entry point lets the same construction run without an instance of this class.
    return new NearListViewModel_AssistedFactory(applicationProvider, nearRepositoryProvider);
  }
}
