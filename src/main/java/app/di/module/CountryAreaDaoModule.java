package app.di.module;

import com.syravel.chat.common.db.AreaDatabase;
import com.syravel.chat.common.db.dao.CountryAreaDao;

public final class CountryAreaDaoModule implements m.b.a {
  /**
   * Reads from AreaDatabase, not AppDatabase. Swapping the database type changes which DAO factory
   * applies.
   */
  public static CountryAreaDao provideCountryAreaDao(AreaDatabase areaDatabase) {
    CountryAreaDao instance = DatabaseProvider.INSTANCE.createCountryAreaDao(areaDatabase);
    j.b.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
