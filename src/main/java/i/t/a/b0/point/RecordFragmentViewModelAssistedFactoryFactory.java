/*
 * Acts as a javax.inject Provider of RecordFragmentViewModel_AssistedFactory, keeping the
 * Application and PointRepository providers given at construction and handing both, as providers,
 * to each new factory.
 */
package i.t.a.b0.point;

import android.app.Application;

import com.syravel.chat.module.point.RecordFragmentViewModel_AssistedFactory;

import app.account.PointRepository;

import javax.inject.Provider;

public final class RecordFragmentViewModelAssistedFactoryFactory implements Provider {
  /**
   * Returns the new instance of {@link RecordFragmentViewModel_AssistedFactory}.
   */
  public static RecordFragmentViewModel_AssistedFactory newInstance(Provider<Application> applicationProvider,
      Provider<PointRepository> pointRepositoryProvider) {
    // Argument order matches the factory constructor: the Application provider first, the point
    // repository provider second.
    return new RecordFragmentViewModel_AssistedFactory(applicationProvider, pointRepositoryProvider);
  }

  @Override
  public RecordFragmentViewModel_AssistedFactory get() {
    // Builds a new factory every time get is called; this class keeps no instance between calls.
    return newInstance(applicationProvider, pointRepositoryProvider);
  }

  private final Provider<Application> applicationProvider;

  private final Provider<PointRepository> pointRepositoryProvider;

  public RecordFragmentViewModelAssistedFactoryFactory(Provider<Application> applicationProvider,
      Provider<PointRepository> pointRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
  }
}
