/*
 * Sets the injected CountryAreaDao on an AreaCodeActivity by writing its areaDao field directly.
 * The annotation records which field is being filled.
 */
package app.login;

import com.syravel.chat.common.db.dao.CountryAreaDao;
import com.syravel.chat.module.login.AreaCodeActivity;

import dagger.internal.InjectedFieldSignature;

public final class AreaCodeActivityFieldInjector {
  @InjectedFieldSignature("com.syravel.chat.module.login.AreaCodeActivity.areaDao")
  public static void injectAreaDao(AreaCodeActivity instance, CountryAreaDao areaDao) {
    instance.areaDao = areaDao;
  }
}
