package app.di.module;

import android.app.Activity;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public final class ActivityItemListModuleB implements javax.inject.Provider {
  /**
   * Gives the task tab entities. ActivityItemListModule returns the same BaseTabEntity list type.
   */
  public static ArrayList<CustomTabEntity> provideActivityItemListB(Activity activity) {
    ArrayList<CustomTabEntity> instance = UiDataModule.INSTANCE.provideTaskTabEntities(activity);
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
