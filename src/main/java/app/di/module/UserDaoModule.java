package app.di.module;

import com.syravel.chat.common.db.AppDatabase;
import com.syravel.chat.common.db.dao.UserDao;

public final class UserDaoModule implements m.b.a {
  /**
   * The UserDao comes from AppDatabase. AccountRepositoryModule takes this type as an argument.
   */
  public static UserDao provideUserDao(AppDatabase appDatabase) {
    UserDao instance = DatabaseProvider.INSTANCE.createUserDao(appDatabase);
    j.b.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
