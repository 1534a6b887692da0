package app.di.module;

import android.app.Activity;

import com.syravel.chat.model.ui.mine.MineUIModel;

import java.util.ArrayList;

public final class MineUiModelListModule implements m.b.a {
  /**
   * Builds the MineUIModel items from the Activity passed into each call.
   */
  public static ArrayList<MineUIModel> provideMineUiModelList(Activity activity) {
    ArrayList<MineUIModel> instance = UiDataModule.INSTANCE.provideMineItems(activity);
    j.b.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
