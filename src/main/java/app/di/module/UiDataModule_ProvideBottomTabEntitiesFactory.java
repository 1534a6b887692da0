/*
 * Supplies the bottom tab entity list: get() resolves an Activity from its provider and passes it
 * to the static provideBottomTabEntities, which asks UiDataModule.INSTANCE for the list and
 * rejects null.
 */
package app.di.module;

import android.app.Activity;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public final class UiDataModule_ProvideBottomTabEntitiesFactory implements dagger.internal.Factory<ArrayList<CustomTabEntity>> {
  private final javax.inject.Provider<Activity> activityProvider;

  /**
   * Only stores the provider; no Activity is requested until get().
   */
  public UiDataModule_ProvideBottomTabEntitiesFactory(javax.inject.Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static UiDataModule_ProvideBottomTabEntitiesFactory create(javax.inject.Provider<Activity> activityProvider) {
    return new UiDataModule_ProvideBottomTabEntitiesFactory(activityProvider);
  }

  @Override
  public ArrayList<CustomTabEntity> get() {
    // Each call resolves the Activity again and builds from that one, with nothing kept between
    // calls.
    return provideBottomTabEntities(activityProvider.get());
  }

  /**
   * Builds the bottom tab entities from the given Activity. ActivityItemListModuleB returns the
   * same list type.
   */
  public static ArrayList<CustomTabEntity> provideBottomTabEntities(Activity activity) {
    ArrayList<CustomTabEntity> instance = UiDataModule.INSTANCE.provideBottomTabEntities(activity);
    // Only the list reference is checked; null entries inside the list are not rejected.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
