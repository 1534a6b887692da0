package app.di.module;

import retrofit2.Retrofit;

public final class RetrofitModule implements javax.inject.Provider {
  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public static Retrofit provideRetrofit() {
    // Built by LogUtils.createRetrofit rather than RetrofitServiceProvider, and takes no
    // arguments.
    Retrofit instance = NetworkModule.INSTANCE.provideRetrofit();
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
