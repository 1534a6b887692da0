package app.di.viewmodel;

import android.app.Application;

import app.account.PointRepository;

import com.syravel.chat.viewmodel.MyPointViewModel_AssistedFactory;

import m.b.a;

/**
 * Providers are handed over unresolved; nothing is fetched from them here.
 */
public final class MyPointViewModelFactory_Factory implements a {
  public static MyPointViewModel_AssistedFactory newInstance(
      a<Application> applicationProvider,
      a<PointRepository> pointRepositoryProvider) {
    return new MyPointViewModel_AssistedFactory(applicationProvider, pointRepositoryProvider);
  }
}
