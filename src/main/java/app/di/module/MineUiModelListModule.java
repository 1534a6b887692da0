package app.di.module;

import android.app.Activity;

import com.syravel.chat.model.ui.mine.MineUIModel;

import java.util.ArrayList;

public final class MineUiModelListModule implements javax.inject.Provider {
  private final javax.inject.Provider<Activity> activityProvider;

  public MineUiModelListModule(javax.inject.Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ArrayList<MineUIModel> get() {
    return provideMineUiModelList(activityProvider.get());
  }

  /**
   * Builds the MineUIModel items from the Activity passed into each call.
   */
  public static ArrayList<MineUIModel> provideMineUiModelList(Activity activity) {
    ArrayList<MineUIModel> instance = UiDataModule.INSTANCE.provideMineItems(activity);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
