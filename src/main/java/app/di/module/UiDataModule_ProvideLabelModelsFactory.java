/*
 * Supplies a LabelUIModel list: get() resolves an Activity from its provider and hands it to the
 * static provideLabelModels, which asks UiDataModule.INSTANCE for the list and rejects null.
 */
package app.di.module;

import android.app.Activity;

import com.syravel.chat.model.ui.live.LabelUIModel;

import java.util.ArrayList;

public final class UiDataModule_ProvideLabelModelsFactory implements dagger.internal.Factory<ArrayList<LabelUIModel>> {
  private final javax.inject.Provider<Activity> activityProvider;

  /**
   * Holds the Activity provider without calling it until get().
   */
  public UiDataModule_ProvideLabelModelsFactory(javax.inject.Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static UiDataModule_ProvideLabelModelsFactory create(javax.inject.Provider<Activity> activityProvider) {
    return new UiDataModule_ProvideLabelModelsFactory(activityProvider);
  }

  @Override
  public ArrayList<LabelUIModel> get() {
    // This class keeps no list, so each call goes back to the module.
    return provideLabelModels(activityProvider.get());
  }

  /**
   * Builds the LabelUIModel list from the Activity passed into each call.
   */
  public static ArrayList<LabelUIModel> provideLabelModels(Activity activity) {
    ArrayList<LabelUIModel> instance = UiDataModule.INSTANCE.provideLabelModels(activity);
    // Only the list reference is checked; null entries inside it are not rejected.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
