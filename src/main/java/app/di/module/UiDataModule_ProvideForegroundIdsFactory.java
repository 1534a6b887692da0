/*
 * Supplies the foreground id array from UiDataModule.INSTANCE with no inputs and rejects a null
 * array.
 */
package app.di.module;

public final class UiDataModule_ProvideForegroundIdsFactory implements dagger.internal.Factory<Integer[]> {
  public static UiDataModule_ProvideForegroundIdsFactory create() {
    return new UiDataModule_ProvideForegroundIdsFactory();
  }

  @Override
  public Integer[] get() {
    // This class holds no state, so each get() calls the module again.
    return provideForegroundIds();
  }

  /**
   * Gives the foreground ids. UiDataModule_ProvideBackgroundIdsFactory gives the
   * background ids as the same type.
   */
  public static Integer[] provideForegroundIds() {
    Integer[] instance = UiDataModule.INSTANCE.provideForegroundIds();
    // Only the array reference is checked; null elements inside the Integer[] pass through
    // unchecked.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
