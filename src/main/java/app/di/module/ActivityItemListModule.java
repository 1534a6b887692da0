package app.di.module;

import android.app.Activity;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public final class ActivityItemListModule implements javax.inject.Provider {
  private final javax.inject.Provider<Activity> activityProvider;

  public ActivityItemListModule(javax.inject.Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ArrayList<BaseTabEntity> get() {
    return provideActivityItemList(activityProvider.get());
  }

  /**
   * Builds the bottom tab entities from the given Activity. ActivityItemListModuleB returns the
   * same list type.
   */
  public static ArrayList<CustomTabEntity> provideActivityItemList(Activity activity) {
    ArrayList<CustomTabEntity> instance = UiDataModule.INSTANCE.provideBottomTabEntities(activity);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
