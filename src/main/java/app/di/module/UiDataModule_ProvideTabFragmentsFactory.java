/*
 * Supplies the list of tab fragments from UiDataModule.INSTANCE, needing no inputs, and rejects a
 * null list.
 */
package app.di.module;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class UiDataModule_ProvideTabFragmentsFactory implements dagger.internal.Factory<ArrayList<Fragment>> {
  public static UiDataModule_ProvideTabFragmentsFactory create() {
    return new UiDataModule_ProvideTabFragmentsFactory();
  }

  @Override
  public ArrayList<Fragment> get() {
    // This class holds no state, so every get() asks the module again.
    return provideTabFragments();
  }

  /**
   * The tab fragment list comes from UiDataModule.provideTabFragments and takes no arguments.
   */
  public static ArrayList<Fragment> provideTabFragments() {
    ArrayList<Fragment> instance = UiDataModule.INSTANCE.provideTabFragments();
    // Only the list reference is checked; null fragments inside the list are not rejected.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
