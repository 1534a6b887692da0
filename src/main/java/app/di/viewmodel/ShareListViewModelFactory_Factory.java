package app.di.viewmodel;

import android.app.Application;

import app.account.RoomRepository;

import com.syravel.chat.viewmodel.ShareListViewModel_AssistedFactory;

import m.b.a;

/**
 * Providers are handed over unresolved; nothing is fetched from them here.
 */
public final class ShareListViewModelFactory_Factory implements a {
  public static ShareListViewModel_AssistedFactory newInstance(
      a<Application> applicationProvider,
      a<RoomRepository> roomRepositoryProvider) {
    return new ShareListViewModel_AssistedFactory(applicationProvider, roomRepositoryProvider);
  }
}
