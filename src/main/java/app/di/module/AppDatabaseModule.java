package app.di.module;

import android.app.Application;

import com.syravel.chat.common.db.AppDatabase;

public final class AppDatabaseModule implements javax.inject.Provider {
  /**
   * Needs the Application. UserDaoModule takes its AppDatabase argument from this type.
   */
  public static AppDatabase provideAppDatabase(Application application) {
    AppDatabase instance = DatabaseProvider.INSTANCE.createAppDatabase(application);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
