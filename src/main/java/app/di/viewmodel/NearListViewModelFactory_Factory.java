package app.di.viewmodel;

import android.app.Application;

import app.account.NearRepository;

import com.syravel.chat.viewmodel.NearListViewModel_AssistedFactory;

import m.b.a;

/**
 * Providers are handed over unresolved; nothing is fetched from them here.
 */
public final class NearListViewModelFactory_Factory implements a {
  public static NearListViewModel_AssistedFactory newInstance(
      a<Application> applicationProvider,
      a<NearRepository> nearRepositoryProvider) {
    return new NearListViewModel_AssistedFactory(applicationProvider, nearRepositoryProvider);
  }
}
