/*
 * Acts as a javax.inject Provider of VoiceLiveViewModel_AssistedFactory, keeping the Application
 * and RoomRepository providers given at construction and handing both, as providers, to each new
 * factory.
 */
package app.room;

import android.app.Application;

import com.syravel.chat.module.room.VoiceLiveViewModel_AssistedFactory;

import app.account.RoomRepository;

import javax.inject.Provider;

public final class VoiceLiveViewModelAssistedFactoryFactory implements Provider {
  /**
   * Returns the new instance of {@link VoiceLiveViewModel_AssistedFactory}.
   */
  public static VoiceLiveViewModel_AssistedFactory newInstance(Provider<Application> applicationProvider,
      Provider<RoomRepository> liveRepositoryProvider) {
    // Argument order matches the factory constructor: the Application provider first, the
    // repository provider second.
    return new VoiceLiveViewModel_AssistedFactory(applicationProvider, liveRepositoryProvider);
  }

  @Override
  public VoiceLiveViewModel_AssistedFactory get() {
    // Builds a new factory on each call; this class keeps no instance between calls.
    return newInstance(applicationProvider, liveRepositoryProvider);
  }

  private final Provider<Application> applicationProvider;

  private final Provider<RoomRepository> liveRepositoryProvider;

  public VoiceLiveViewModelAssistedFactoryFactory(Provider<Application> applicationProvider,
      Provider<RoomRepository> liveRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }
}
