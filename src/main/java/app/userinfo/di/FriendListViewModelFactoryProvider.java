/*
 * Builds the assisted factory for FriendListViewModel from two providers, one for the Application
 * and one for a FollowRepository, and passes both through unresolved.
 */
package app.userinfo.di;

import android.app.Application;

import app.account.FollowRepository;

import com.syravel.chat.module.info.FriendListViewModel_AssistedFactory;

import javax.inject.Provider;

public final class FriendListViewModelFactoryProvider implements Provider {
  private final Provider<Application> applicationProvider;

  private final Provider<FollowRepository> chatRepositoryProvider;

  public FriendListViewModelFactoryProvider(Provider<Application> applicationProvider,
      Provider<FollowRepository> chatRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  /**
   * Each call returns a new factory that shares the same two providers.
   */
  @Override
  public FriendListViewModel_AssistedFactory get() {
    return provideFactory(applicationProvider, chatRepositoryProvider);
  }

  /**
   * The argument order is fixed: the application provider comes first and the FollowRepository
   * provider second, matching the factory's constructor. Swapping them would not compile, because
   * their types differ.
   */
  public static FriendListViewModel_AssistedFactory provideFactory(
      Provider<Application> applicationProvider,
      Provider<FollowRepository> chatRepositoryProvider) {
    return new FriendListViewModel_AssistedFactory(applicationProvider, chatRepositoryProvider);
  }
}
