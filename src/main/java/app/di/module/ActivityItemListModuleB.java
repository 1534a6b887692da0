package app.di.module;

import android.app.Activity;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public final class ActivityItemListModuleB implements javax.inject.Provider {
  private final javax.inject.Provider<Activity> activityProvider;

  public ActivityItemListModuleB(javax.inject.Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ArrayList<BaseTabEntity> get() {
    return provideActivityItemListB(activityProvider.get());
  }

  /**
   * Gives the task tab entities. ActivityItemListModule returns the same BaseTabEntity list type.
   */
  public static ArrayList<CustomTabEntity> provideActivityItemListB(Activity activity) {
    ArrayList<CustomTabEntity> instance = UiDataModule.INSTANCE.provideTaskTabEntities(activity);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
