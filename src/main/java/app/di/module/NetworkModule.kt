/*
 * Exposes the Retrofit held by ApiClient's shared instance as an application singleton, so every
 * repository Hilt builds uses that one client.
 */
package app.di.module

import app.net.paging.ApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(dagger.hilt.android.components.ApplicationComponent::class)
object NetworkModule {

    @Singleton
    @Provides
    fun provideRetrofit(): Retrofit {
        return ApiClient.getInstance().retrofit
    }

}
