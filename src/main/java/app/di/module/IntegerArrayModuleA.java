package app.di.module;

public final class IntegerArrayModuleA implements m.b.a {
  /**
   * Gives the background ids. IntegerArrayModuleB gives the foreground ids as the same type.
   */
  public static Integer[] provideIntegerArrayA() {
    Integer[] instance = UiDataModule.INSTANCE.provideBackgroundIds();
    j.b.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
