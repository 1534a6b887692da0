/*
 * Three static helpers, each setting one MainActivity field from a caller-supplied value: the tab
 * entries, the user repository and the fragment list; none reads another's field, so call order
 * does not matter.
 */
package app.main.di;

import androidx.fragment.app.Fragment;

import com.syravel.chat.module.main.MainActivity;

import dagger.internal.InjectedFieldSignature;

import app.account.UserRepository2;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

import javax.inject.Named;

public final class MainActivityInjections_InjectsRebinding {
  @Named("mainTabEntityData")
  @InjectedFieldSignature("com.syravel.chat.module.main.MainActivity.mainTabEntityData")
  public static void injectMainTabEntityData(MainActivity instance,
      ArrayList<CustomTabEntity> mainTabEntityData) {
    // Plain reference assignment into mainTabEntities: the activity and whoever supplied the list
    // share one ArrayList, so later changes to it show through.
    instance.mainTabEntities = mainTabEntityData;
  }

  @InjectedFieldSignature("com.syravel.chat.module.main.MainActivity.userRepository")
  public static void injectUserRepository(MainActivity instance, UserRepository2 userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("com.syravel.chat.module.main.MainActivity.mainFragmentList")
  public static void injectMainFragmentList(MainActivity instance,
      ArrayList<Fragment> mainFragmentList) {
    instance.mainFragmentList = mainFragmentList;

  }
}
