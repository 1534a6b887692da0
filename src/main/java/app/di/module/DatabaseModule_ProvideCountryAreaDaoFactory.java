/*
 * Supplies a CountryAreaDao: get() first obtains an AreaDatabase from its provider, then passes it
 * to the static provideCountryAreaDao, which asks DatabaseModule.INSTANCE for the DAO and rejects
 * null.
 */
package app.di.module;

import com.syravel.chat.common.db.AreaDatabase;
import com.syravel.chat.common.db.dao.CountryAreaDao;

public final class DatabaseModule_ProvideCountryAreaDaoFactory implements dagger.internal.Factory<CountryAreaDao> {
  private final javax.inject.Provider<AreaDatabase> areaDatabaseProvider;

  /**
   * Holds the database provider without calling it, so building this factory opens nothing.
   */
  public DatabaseModule_ProvideCountryAreaDaoFactory(javax.inject.Provider<AreaDatabase> areaDatabaseProvider) {
    this.areaDatabaseProvider = areaDatabaseProvider;
  }

  public static DatabaseModule_ProvideCountryAreaDaoFactory create(javax.inject.Provider<AreaDatabase> areaDatabaseProvider) {
    return new DatabaseModule_ProvideCountryAreaDaoFactory(areaDatabaseProvider);
  }

  @Override
  public CountryAreaDao get() {
    // Asking for a DAO always resolves the AreaDatabase provider first, and any failure there
    // surfaces from this call.
    return provideCountryAreaDao(areaDatabaseProvider.get());
  }

  /**
   * Reads from AreaDatabase, not AppDatabase. Swapping the database type changes which DAO factory
   * applies.
   */
  public static CountryAreaDao provideCountryAreaDao(AreaDatabase areaDatabase) {
    CountryAreaDao instance = DatabaseModule.INSTANCE.provideCountryAreaDao(areaDatabase);
    // Throws NullPointerException with this message if the module hands back null.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
