/*
 * Supplies a UserDao: get() obtains an AppDatabase from its provider and passes it to the static
 * provideUserDao, which asks DatabaseModule.INSTANCE for the DAO and rejects null.
 */
package app.di.module;

import com.syravel.chat.common.db.AppDatabase;
import com.syravel.chat.common.db.dao.UserDao;

public final class DatabaseModule_ProvideUserDaoFactory implements dagger.internal.Factory<UserDao> {
  private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

  /**
   * Holds the database provider without calling it; nothing is resolved until get().
   */
  public DatabaseModule_ProvideUserDaoFactory(javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static DatabaseModule_ProvideUserDaoFactory create(javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideUserDaoFactory(appDatabaseProvider);
  }

  @Override
  public UserDao get() {
    // Every call resolves the AppDatabase provider again, and nothing is kept in this class.
    return provideUserDao(appDatabaseProvider.get());
  }

  /**
   * The UserDao comes from AppDatabase. AccountRepositoryModule takes this type as an argument.
   */
  public static UserDao provideUserDao(AppDatabase appDatabase) {
    UserDao instance = DatabaseModule.INSTANCE.provideUserDao(appDatabase);
    // Throws NullPointerException with this message if the module returns null.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
