package app.di.viewmodel;

import android.app.Application;

import app.account.RoomRepository;

import com.syravel.chat.viewmodel.ShareListViewModel_AssistedFactory;

import javax.inject.Provider;

/**
 * Providers are handed over unresolved; nothing is fetched from them here.
 */
public final class ShareListViewModelFactory_Factory implements Provider {
  public static ShareListViewModel_AssistedFactory newInstance(
      Provider<Application> applicationProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    return new ShareListViewModel_AssistedFactory(applicationProvider, roomRepositoryProvider);
  }
}
