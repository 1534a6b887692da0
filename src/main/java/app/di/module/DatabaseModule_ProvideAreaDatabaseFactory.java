/*
 * Supplies an AreaDatabase on request: get() pulls an Application from the injected provider and
 * passes it to the static provideAreaDatabase, which asks DatabaseModule.INSTANCE for the database
 * and refuses a null result.
 */
package app.di.module;

import android.app.Application;

import com.syravel.chat.common.db.AreaDatabase;

public final class DatabaseModule_ProvideAreaDatabaseFactory implements dagger.internal.Factory<AreaDatabase> {
  private final javax.inject.Provider<Application> applicationProvider;

  /**
   * Only stores the provider; no Application is requested until get() runs.
   */
  public DatabaseModule_ProvideAreaDatabaseFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static DatabaseModule_ProvideAreaDatabaseFactory create(javax.inject.Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideAreaDatabaseFactory(applicationProvider);
  }

  @Override
  public AreaDatabase get() {
    // This class caches nothing, so every get() asks the provider again and calls the module
    // again.
    return provideAreaDatabase(applicationProvider.get());
  }

  /**
   * Needs the Application. CountryAreaDaoModule takes its AreaDatabase argument from this type.
   */
  public static AreaDatabase provideAreaDatabase(Application application) {
    AreaDatabase instance = DatabaseModule.INSTANCE.provideAreaDatabase(application);
    // A null from the module stops here with a NullPointerException carrying this message.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
