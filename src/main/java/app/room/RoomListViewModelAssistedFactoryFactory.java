/*
 * Acts as a javax.inject Provider of RoomListViewModel_AssistedFactory, keeping the Application
 * and RoomRepository providers given at construction and handing both, as providers, to each new
 * factory.
 */
package app.room;

import android.app.Application;

import com.syravel.chat.module.room.RoomListViewModel_AssistedFactory;

import app.account.RoomRepository;

import javax.inject.Provider;

public final class RoomListViewModelAssistedFactoryFactory implements Provider {
  /**
   * Returns the new instance of {@link RoomListViewModel_AssistedFactory}.
   */
  public static RoomListViewModel_AssistedFactory newInstance(Provider<Application> applicationProvider,
      Provider<RoomRepository> liveRepositoryProvider) {
    // Argument order matches the factory constructor: the Application provider first, the
    // repository provider second.
    return new RoomListViewModel_AssistedFactory(applicationProvider, liveRepositoryProvider);
  }

  @Override
  public RoomListViewModel_AssistedFactory get() {
    // Builds a new factory on each call; this class keeps no instance between calls.
    return newInstance(applicationProvider, liveRepositoryProvider);
  }

  private final Provider<Application> applicationProvider;

  private final Provider<RoomRepository> liveRepositoryProvider;

  public RoomListViewModelAssistedFactoryFactory(Provider<Application> applicationProvider,
      Provider<RoomRepository> liveRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }
}
