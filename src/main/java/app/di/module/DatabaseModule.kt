/*
 * Supplies app-wide singleton Room databases and their DAOs to Hilt. The main database comes from
 * its own static accessor, and the country-area database is built here from a bundled asset. Each
 * DAO provider reads its DAO from the matching singleton database, so every injection point shares
 * one DAO instance.
 */
package app.di.module

import android.app.Application
import androidx.room.Room
import com.syravel.chat.common.db.AppDatabase
import com.syravel.chat.common.db.AreaDatabase
import com.syravel.chat.common.db.dao.CountryAreaDao
import com.syravel.chat.common.db.dao.UserDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Singleton

@Module
@InstallIn(dagger.hilt.android.components.ApplicationComponent::class)
object DatabaseModule {

    @Singleton
    @Provides
    fun provideAppDatabase(application: Application): AppDatabase {
        return AppDatabase.getDatabase()
    }

    @Singleton
    @Provides
    fun provideAreaDatabase(application: Application): AreaDatabase {
        // Room seeds the database from the asset when it first creates it. If the schema version
        // changes and no migration exists, the database is dropped and recreated.
        return Room.databaseBuilder(application, AreaDatabase::class.java,"CountryArea.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .createFromAsset("CountryAreaFix.db")
            .build()
    }

    @Singleton
    @Provides
    fun provideCountryAreaDao(appDatabase: AreaDatabase): CountryAreaDao {
        return appDatabase.countryAreaDao
    }

    @Singleton
    @Provides
    fun provideUserDao(appDatabase: AppDatabase): UserDao {
        return appDatabase.userDao
    }

}
