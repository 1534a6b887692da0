package app.di.module;

import retrofit2.Retrofit;

public final class RetrofitModule implements m.b.a {
  public static Retrofit provideRetrofit() {
    // Built by LogUtils.createRetrofit rather than RetrofitServiceProvider, and takes no
    // arguments.
    Retrofit instance = LogUtils.INSTANCE.createRetrofit();
    j.b.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
