package app.di.module;

public final class IntegerArrayModuleB implements m.b.a {
  /**
   * Gives the foreground ids. IntegerArrayModuleA gives the background ids as the same type.
   */
  public static Integer[] provideIntegerArrayB() {
    Integer[] instance = UiDataModule.INSTANCE.provideForegroundIds();
    j.b.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
