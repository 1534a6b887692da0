/*
 * Provider that builds the room ViewModel's assisted factory from one unresolved RoomRepository
 * provider. Unlike the other factories here, no Application is passed.
 */
package app.di.viewmodel;

import app.account.RoomRepository;

import com.syravel.chat.viewmodel.RoomViewModel_AssistedFactory;

import javax.inject.Provider;

public final class RoomViewModelFactory_Factory implements Provider {
  private final Provider<RoomRepository> roomRepositoryProvider;

  public RoomViewModelFactory_Factory(Provider<RoomRepository> roomRepositoryProvider) {
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  public RoomViewModel_AssistedFactory get() {
    // Each call builds a new assisted factory, because nothing is cached here.
    return newInstance(roomRepositoryProvider);
  }

  public static RoomViewModel_AssistedFactory newInstance(
      Provider<RoomRepository> roomRepositoryProvider) {
    // This static entry point lets construction run without an instance of this class.
    return new RoomViewModel_AssistedFactory(roomRepositoryProvider);
  }
}
