/*
 * Supplies an AppDatabase on request: get() pulls an Application from the injected provider and
 * passes it to the static provideAppDatabase, which asks DatabaseModule.INSTANCE for the database
 * and refuses a null result.
 */
package app.di.module;

import android.app.Application;

import com.syravel.chat.common.db.AppDatabase;

public final class DatabaseModule_ProvideAppDatabaseFactory implements dagger.internal.Factory<AppDatabase> {
  private final javax.inject.Provider<Application> applicationProvider;

  /**
   * Only stores the provider; no Application is requested until get() runs.
   */
  public DatabaseModule_ProvideAppDatabaseFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(javax.inject.Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(applicationProvider);
  }

  @Override
  public AppDatabase get() {
    // This class caches nothing, so every get() asks the provider again and calls the module
    // again.
    return provideAppDatabase(applicationProvider.get());
  }

  /**
   * Needs the Application. UserDaoModule takes its AppDatabase argument from this type.
   */
  public static AppDatabase provideAppDatabase(Application application) {
    AppDatabase instance = DatabaseModule.INSTANCE.provideAppDatabase(application);
    // A null from the module stops here with a NullPointerException carrying this message.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
