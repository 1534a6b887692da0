/*
 * Provider that builds the share-list ViewModel's assisted factory. It hands over the Provider
 * handles for Application and RoomRepository unresolved, so the assisted factory decides when to
 * call them.
 */
package app.di.viewmodel;

import android.app.Application;

import app.account.RoomRepository;

import com.syravel.chat.viewmodel.ShareListViewModel_AssistedFactory;

import javax.inject.Provider;

public final class ShareListViewModelFactory_Factory implements Provider {
  private final Provider<Application> applicationProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  public ShareListViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  public ShareListViewModel_AssistedFactory get() {
    // Each call builds a new assisted factory, because nothing is cached here.
    return newInstance(applicationProvider, roomRepositoryProvider);
  }

  public static ShareListViewModel_AssistedFactory newInstance(
      Provider<Application> applicationProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    // This static entry point lets the same construction run without an instance of this class.
    return new ShareListViewModel_AssistedFactory(applicationProvider, roomRepositoryProvider);
  }
}
