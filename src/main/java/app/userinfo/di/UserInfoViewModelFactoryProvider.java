package app.userinfo.di;

import com.syravel.chat.module.info.UserInfoViewModel_AssistedFactory;

import app.account.FollowRepository;
import app.account.UserRepository;

import m.b.a;

public final class UserInfoViewModelFactoryProvider implements a {
  public static UserInfoViewModel_AssistedFactory provideFactory(
      a<UserRepository> userRepositoryProvider,
      a<FollowRepository> chatRepositoryProvider) {
    // Hands over the providers themselves; nothing is resolved here. chatRepositoryProvider
    // supplies a FollowRepository.
    return new UserInfoViewModel_AssistedFactory(userRepositoryProvider, chatRepositoryProvider);
  }
}
