/*
 * Supplies an AccountRepository from a Retrofit and a UserDao: get() resolves both from the stored
 * providers and passes them to the static provideUserRepository. That method calls
 * RepositoryModule.INSTANCE and rejects a null result.
 */
package app.di.module;

import com.syravel.chat.common.db.dao.UserDao;

import app.account.AccountRepository;

import retrofit2.Retrofit;

public final class RepositoryModule_ProvideUserRepositoryFactory implements dagger.internal.Factory<AccountRepository> {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  private final javax.inject.Provider<UserDao> userDaoProvider;

  /**
   * Stores the two providers in the order Retrofit, then UserDao, and calls neither here.
   */
  public RepositoryModule_ProvideUserRepositoryFactory(javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<UserDao> userDaoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.userDaoProvider = userDaoProvider;
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<UserDao> userDaoProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(retrofitProvider, userDaoProvider);
  }

  @Override
  public AccountRepository get() {
    // The Retrofit provider is asked before the UserDao provider, following left-to-right argument
    // evaluation; if the Retrofit provider throws, no DAO is requested.
    return provideUserRepository(retrofitProvider.get(), userDaoProvider.get());
  }

  /**
   * Returns an AccountRepository despite the method name. It needs a UserDao and no Application.
   */
  public static AccountRepository provideUserRepository(Retrofit retrofit, UserDao userDao) {
    AccountRepository instance = RepositoryModule.INSTANCE.provideUserRepository(retrofit, userDao);
    // Throws NullPointerException with this message if the module returns null.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
