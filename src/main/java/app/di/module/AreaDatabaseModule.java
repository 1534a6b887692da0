package app.di.module;

import android.app.Application;

import com.syravel.chat.common.db.AreaDatabase;

public final class AreaDatabaseModule implements javax.inject.Provider {
  private final javax.inject.Provider<Application> applicationProvider;

  public AreaDatabaseModule(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AreaDatabase get() {
    return provideAreaDatabase(applicationProvider.get());
  }

  /**
   * Needs the Application. CountryAreaDaoModule takes its AreaDatabase argument from this type.
   */
  public static AreaDatabase provideAreaDatabase(Application application) {
    AreaDatabase instance = DatabaseModule.INSTANCE.provideAreaDatabase(application);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
