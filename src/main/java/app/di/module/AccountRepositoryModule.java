package app.di.module;

import com.syravel.chat.common.db.dao.UserDao;

import app.account.AccountRepository;

import retrofit2.Retrofit;

public final class AccountRepositoryModule implements m.b.a {
  /**
   * Returns an AccountRepository despite the method name. It needs a UserDao and no Application.
   */
  public static AccountRepository provideUserRepository(Retrofit retrofit, UserDao userDao) {
    AccountRepository instance = RetrofitServiceProvider.INSTANCE.createAccountRepository(retrofit, userDao);
    j.b.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
