/*
 * Supplies the background id array from UiDataModule.INSTANCE with no inputs and rejects a null
 * array.
 */
package app.di.module;

public final class UiDataModule_ProvideBackgroundIdsFactory implements dagger.internal.Factory<Integer[]> {
  public static UiDataModule_ProvideBackgroundIdsFactory create() {
    return new UiDataModule_ProvideBackgroundIdsFactory();
  }

  @Override
  public Integer[] get() {
    // This class holds no state, so each get() calls the module again.
    return provideBackgroundIds();
  }

  /**
   * Gives the background ids. UiDataModule_ProvideForegroundIdsFactory gives the
   * foreground ids as the same type.
   */
  public static Integer[] provideBackgroundIds() {
    Integer[] instance = UiDataModule.INSTANCE.provideBackgroundIds();
    // Only the array reference is checked; null elements inside the Integer[] pass through
    // unchecked.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
