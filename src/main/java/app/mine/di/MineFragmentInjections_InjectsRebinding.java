/*
 * Two static helpers that each write one caller-supplied value into a MineFragment field, the
 * MineUIModel list and the AppGlobalModel; neither depends on the other.
 */
package app.mine.di;

import com.syravel.chat.model.AppGlobalModel;
import com.syravel.chat.model.ui.mine.MineUIModel;
import com.syravel.chat.module.mine.MineFragment;

import dagger.internal.InjectedFieldSignature;

import java.util.ArrayList;

public final class MineFragmentInjections_InjectsRebinding {

  @InjectedFieldSignature("com.syravel.chat.module.mine.MineFragment.mineData")
  public static void injectMineData(MineFragment instance, ArrayList<MineUIModel> mineData) {
    // Stores the list reference itself, so changes made later through the caller's list show in
    // the fragment.
    instance.mineData = mineData;
  }

  @InjectedFieldSignature("com.syravel.chat.module.mine.MineFragment.appGlobalModel")
  public static void injectAppGlobalModel(MineFragment instance, AppGlobalModel appGlobalModel) {
    instance.appGlobalModel = appGlobalModel;
  }
}
