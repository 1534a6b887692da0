package app.di.module;

import android.app.Application;

import com.syravel.chat.common.db.AreaDatabase;

public final class AreaDatabaseModule implements m.b.a {
  /**
   * Needs the Application. CountryAreaDaoModule takes its AreaDatabase argument from this type.
   */
  public static AreaDatabase provideAreaDatabase(Application application) {
    AreaDatabase instance = DatabaseProvider.INSTANCE.createAreaDatabase(application);
    j.b.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
