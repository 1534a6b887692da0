/*
 * Acts as a javax.inject Provider of CoverViewModel_AssistedFactory, keeping the Application
 * provider given at construction and passing it to each new factory it builds.
 */
package app.room;

import android.app.Application;

import com.syravel.chat.module.room.CoverViewModel_AssistedFactory;

import javax.inject.Provider;

public final class CoverViewModelAssistedFactoryFactory implements Provider {
  /**
   * Returns the new instance of {@link CoverViewModel_AssistedFactory}.
   */
  public static CoverViewModel_AssistedFactory newInstance(Provider<Application> applicationProvider) {
    return new CoverViewModel_AssistedFactory(applicationProvider);
  }

  @Override
  public CoverViewModel_AssistedFactory get() {
    // Creates a fresh factory on every call, since no instance is kept between calls; any reuse
    // has to come from the component holding this provider.
    return newInstance(applicationProvider);
  }

  private final Provider<Application> applicationProvider;

  public CoverViewModelAssistedFactoryFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }
}
