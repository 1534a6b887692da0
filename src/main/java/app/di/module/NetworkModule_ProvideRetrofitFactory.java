/*
 * Supplies a Retrofit with no inputs: get() and the static provideRetrofit both reach
 * NetworkModule.INSTANCE.provideRetrofit and reject a null result.
 */
package app.di.module;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  public static NetworkModule_ProvideRetrofitFactory create() {
    return new NetworkModule_ProvideRetrofitFactory();
  }

  @Override
  public Retrofit get() {
    // This class holds no state, so each get() calls the module again.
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
