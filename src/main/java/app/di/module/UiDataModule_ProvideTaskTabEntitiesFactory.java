/*
 * Supplies the task tab entity list: get() resolves an Activity from its provider and passes it to
 * the static provideTaskTabEntities, which asks UiDataModule.INSTANCE for the list and rejects
 * null.
 */
package app.di.module;

import android.app.Activity;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public final class UiDataModule_ProvideTaskTabEntitiesFactory implements dagger.internal.Factory<ArrayList<CustomTabEntity>> {
  private final javax.inject.Provider<Activity> activityProvider;

  /**
   * Only stores the provider; no Activity is requested until get().
   */
  public UiDataModule_ProvideTaskTabEntitiesFactory(javax.inject.Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static UiDataModule_ProvideTaskTabEntitiesFactory create(javax.inject.Provider<Activity> activityProvider) {
    return new UiDataModule_ProvideTaskTabEntitiesFactory(activityProvider);
  }

  @Override
  public ArrayList<CustomTabEntity> get() {
    // Each call resolves the Activity again and builds from that one, with nothing kept between
    // calls.
    return provideTaskTabEntities(activityProvider.get());
  }

  /**
   * Gives the task tab entities. ActivityItemListModule returns the same BaseTabEntity list type.
   */
  public static ArrayList<CustomTabEntity> provideTaskTabEntities(Activity activity) {
    ArrayList<CustomTabEntity> instance = UiDataModule.INSTANCE.provideTaskTabEntities(activity);
    // Only the list reference is checked; null entries inside the list are not rejected.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
