package app.di.module;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class FragmentListModule implements javax.inject.Provider {
  @Override
  public ArrayList<Fragment> get() {
    return provideFragmentList();
  }

  /**
   * The tab fragment list comes from UiDataModule.provideTabFragments and takes no arguments.
   */
  public static ArrayList<Fragment> provideFragmentList() {
    ArrayList<Fragment> instance = UiDataModule.INSTANCE.provideTabFragments();
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
