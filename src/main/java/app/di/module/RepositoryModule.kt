/*
 * Registers eleven application-scoped repository singletons with Hilt. Each one is built directly
 * from the Retrofit supplied by NetworkModule. Most also receive the Application, and one receives
 * the UserDao from DatabaseModule, so creating that repository first forces those shared
 * singletons into existence. Hilt keys each binding by its return type, so every type may have
 * only one provider in this component.
 */
package app.di.module

import android.app.Application
import com.syravel.chat.common.db.dao.UserDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import app.account.AccountRepository
import app.account.CallLogRepository
import app.account.FollowRepository
import app.account.FriendRepository
import app.account.NearRepository
import app.account.PointRepository
import app.account.RechargeRepository
import app.account.RoomRepository
import app.account.SafetyRepository
import app.account.TaskRepository
import app.account.UserRepository2
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(dagger.hilt.android.components.ApplicationComponent::class)
object RepositoryModule {

    /**
     * Hilt matches this provider by its return type, CallLogRepository. The function name has no
     * effect on which dependency gets injected.
     */
    @Singleton
    @Provides
    fun provideAccountRepository(
        application: Application, retrofit: Retrofit
    ): CallLogRepository {
        return CallLogRepository(application, retrofit)
    }

    @Singleton
    @Provides
    fun provideChatRepository(application: Application, retrofit: Retrofit): NearRepository {
        return NearRepository(application, retrofit)
    }

    @Singleton
    @Provides
    fun provideFriendRepository(application: Application, retrofit: Retrofit): FollowRepository {
        return FollowRepository(application, retrofit)
    }

    @Singleton
    @Provides
    fun provideGiftRepository(application: Application, retrofit: Retrofit): FriendRepository {
        return FriendRepository(application, retrofit)
    }

    @Singleton
    @Provides
    fun provideRoomRepository(application: Application, retrofit: Retrofit): RoomRepository {
        return RoomRepository(application, retrofit)
    }

    /**
     * This is the only provider here with a database dependency. Its UserDao comes from the
     * singleton AppDatabase, so that database is obtained when this repository is first requested.
     */
    @Singleton
    @Provides
    fun provideUserRepository(retrofit: Retrofit, userDao: UserDao): AccountRepository {
        return AccountRepository(retrofit, userDao)
    }

    /**
     * This provider takes only Retrofit and no Application, as does the UserRepository2 provider
     * below.
     */
    @Singleton
    @Provides
    fun provideWalletRepository(retrofit: Retrofit): RechargeRepository {
        return RechargeRepository(retrofit)
    }

    @Singleton
    @Provides
    fun provideOrderRepository(application: Application, retrofit: Retrofit): PointRepository {
        return PointRepository(application, retrofit)
    }

    @Singleton
    @Provides
    fun provideMediaRepository(application: Application,retrofit: Retrofit): SafetyRepository {
        return SafetyRepository(application, retrofit)
    }

    @Singleton
    @Provides
    fun provideNotifyRepository(application: Application, retrofit: Retrofit): TaskRepository {
        return TaskRepository(application, retrofit)
    }

    @Singleton
    @Provides
    fun provideConfigRepository(retrofit: Retrofit): UserRepository2 {
        return UserRepository2(retrofit)
    }

}
