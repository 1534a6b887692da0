/*
 * Provider that builds the assisted factory for the points ViewModel. It hands over the Provider
 * handles for Application and PointRepository unresolved, so the assisted factory decides when to
 * call them.
 */
package app.di.viewmodel;

import android.app.Application;

import app.account.PointRepository;

import com.syravel.chat.viewmodel.MyPointViewModel_AssistedFactory;

import javax.inject.Provider;

public final class MyPointViewModelFactory_Factory implements Provider {
  private final Provider<Application> applicationProvider;

  private final Provider<PointRepository> pointRepositoryProvider;

  public MyPointViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<PointRepository> pointRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
  }

  @Override
  public MyPointViewModel_AssistedFactory get() {
    // Each call builds a new assisted factory, because nothing is cached here.
    return newInstance(applicationProvider, pointRepositoryProvider);
  }

  public static MyPointViewModel_AssistedFactory newInstance(
      Provider<Application> applicationProvider,
      Provider<PointRepository> pointRepositoryProvider) {
    // This static entry point lets the same construction run without an instance of this class.
    return new MyPointViewModel_AssistedFactory(applicationProvider, pointRepositoryProvider);
  }
}
