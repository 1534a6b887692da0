package app.userinfo.di;

import android.app.Application;

import app.account.FollowRepository;

import com.syravel.chat.module.info.FriendListViewModel_AssistedFactory;

import m.b.a;

public final class FriendListViewModelFactoryProvider implements a {
  public static FriendListViewModel_AssistedFactory provideFactory(
      a<Application> applicationProvider,
      a<FollowRepository> chatRepositoryProvider) {
    // Hands over the providers themselves; nothing is resolved here. chatRepositoryProvider
    // supplies a FollowRepository.
    return new FriendListViewModel_AssistedFactory(applicationProvider, chatRepositoryProvider);
  }
}
