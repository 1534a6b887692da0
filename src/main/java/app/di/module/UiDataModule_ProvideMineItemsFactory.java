/*
 * Supplies the MineUIModel list: get() resolves an Activity from its provider and hands it to the
 * static provideMineItems, which asks UiDataModule.INSTANCE for the list and rejects null.
 */
package app.di.module;

import android.app.Activity;

import com.syravel.chat.model.ui.mine.MineUIModel;

import java.util.ArrayList;

public final class UiDataModule_ProvideMineItemsFactory implements dagger.internal.Factory<ArrayList<MineUIModel>> {
  private final javax.inject.Provider<Activity> activityProvider;

  /**
   * Holds the Activity provider without calling it until get().
   */
  public UiDataModule_ProvideMineItemsFactory(javax.inject.Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static UiDataModule_ProvideMineItemsFactory create(javax.inject.Provider<Activity> activityProvider) {
    return new UiDataModule_ProvideMineItemsFactory(activityProvider);
  }

  @Override
  public ArrayList<MineUIModel> get() {
    // This class keeps no list, so each call goes back to the module.
    return provideMineItems(activityProvider.get());
  }

  /**
   * Builds the MineUIModel items from the Activity passed into each call.
   */
  public static ArrayList<MineUIModel> provideMineItems(Activity activity) {
    ArrayList<MineUIModel> instance = UiDataModule.INSTANCE.provideMineItems(activity);
    // Only the list reference is checked; null entries inside it are not rejected.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
