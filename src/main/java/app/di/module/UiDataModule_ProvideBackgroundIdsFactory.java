package app.di.module;

public final class IntegerArrayModuleA implements javax.inject.Provider {
  @Override
  public Integer[] get() {
    return provideIntegerArrayA();
  }

  /**
   * Gives the background ids. IntegerArrayModuleB gives the foreground ids as the same type.
   */
  public static Integer[] provideIntegerArrayA() {
    Integer[] instance = UiDataModule.INSTANCE.provideBackgroundIds();
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
