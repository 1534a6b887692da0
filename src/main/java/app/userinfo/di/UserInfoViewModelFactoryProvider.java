/*
 * Builds the assisted factory for UserInfoViewModel from a UserRepository2 provider and a
 * FollowRepository provider, passing both providers through without resolving either of them.
 */
package app.userinfo.di;

import com.syravel.chat.module.info.UserInfoViewModel_AssistedFactory;

import app.account.FollowRepository;
import app.account.UserRepository2;

import javax.inject.Provider;

public final class UserInfoViewModelFactoryProvider implements Provider {
  private final Provider<UserRepository2> userRepositoryProvider;

  private final Provider<FollowRepository> chatRepositoryProvider;

  public UserInfoViewModelFactoryProvider(Provider<UserRepository2> userRepositoryProvider,
      Provider<FollowRepository> chatRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  /**
   * Each call returns a new factory, and every one shares the same two providers.
   */
  @Override
  public UserInfoViewModel_AssistedFactory get() {
    return provideFactory(userRepositoryProvider, chatRepositoryProvider);
  }

  /**
   * The user repository provider comes first and the FollowRepository provider second, matching
   * the factory's constructor. Because the types differ, swapping them fails at compile time
   * rather than at runtime.
   */
  public static UserInfoViewModel_AssistedFactory provideFactory(
      Provider<UserRepository2> userRepositoryProvider,
      Provider<FollowRepository> chatRepositoryProvider) {
    return new UserInfoViewModel_AssistedFactory(userRepositoryProvider, chatRepositoryProvider);
  }
}
