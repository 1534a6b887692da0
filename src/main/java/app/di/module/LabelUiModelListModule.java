package app.di.module;

import android.app.Activity;

import com.syravel.chat.model.ui.live.LabelUIModel;

import java.util.ArrayList;

public final class LabelUiModelListModule implements javax.inject.Provider {
  private final javax.inject.Provider<Activity> activityProvider;

  public LabelUiModelListModule(javax.inject.Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ArrayList<LabelUIModel> get() {
    return provideLabelUiModelList(activityProvider.get());
  }

  /**
   * Builds the LabelUIModel list from the Activity passed into each call.
   */
  public static ArrayList<LabelUIModel> provideLabelUiModelList(Activity activity) {
    ArrayList<LabelUIModel> instance = UiDataModule.INSTANCE.provideLabelModels(activity);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
