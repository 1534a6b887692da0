package app.di.module;

import com.syravel.chat.common.db.dao.UserDao;

import app.account.AccountRepository;

import retrofit2.Retrofit;

public final class AccountRepositoryModule implements javax.inject.Provider {
  /**
   * Returns an AccountRepository despite the method name. It needs a UserDao and no Application.
   */
  public static AccountRepository provideUserRepository(Retrofit retrofit, UserDao userDao) {
    AccountRepository instance = RetrofitServiceProvider.INSTANCE.createAccountRepository(retrofit, userDao);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
