package app.di.module;

public final class IntegerArrayModuleB implements javax.inject.Provider {
  @Override
  public Integer[] get() {
    return provideIntegerArrayB();
  }

  /**
   * Gives the foreground ids. IntegerArrayModuleA gives the background ids as the same type.
   */
  public static Integer[] provideIntegerArrayB() {
    Integer[] instance = UiDataModule.INSTANCE.provideForegroundIds();
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
