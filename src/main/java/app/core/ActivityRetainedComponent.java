package app.core;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;

import app.chat.BlockViewModelModule;
import app.client.core.ui.friend.FriendRequestViewModelModule;
import app.client.core.ui.friend.MyFriendsViewModelModule;
import app.login.BindPhoneViewModelModule;
import app.login.ForgetPasswordViewModelModule;
import app.login.LoginViewModelModule;
import app.login.PwdLoginViewModelModule;
import app.login.RegisterViewModelModule;
import app.client.core.ui.mine.CoinViewModelModule;
import app.client.core.ui.mine.EditInfoViewModelModule;
import app.mine.di.MyGoldCoinViewModelModule;
import app.mine.di.TransactionsViewModelModule;
import app.client.core.ui.record.RecordViewModelModule;
import app.room.CoverViewModelModule;
import app.room.RoomListViewModelModule;
import app.room.VoiceLiveViewModelModule;
import i.t.a.b0.setting.FeedbackViewModelModule;
import app.client.core.ui.task.PointsViewModelModule;
import app.userinfo.di.FriendListViewModelModule;
import app.userinfo.di.UserInfoViewModelModule;
import app.client.core.viewmodel.ChatViewModelModule;
import app.client.core.viewmodel.NearbyViewModelModule;
import app.client.core.viewmodel.ProfileViewModelModule;
import app.client.core.viewmodel.SearchViewModelModule;
import app.client.core.viewmodel.ShareViewModelModule;
import app.client.core.viewmodel.ThemeViewModelModule;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * This graph outlives configuration changes, so the ViewModel binding modules are installed here
 * rather than in ActivityComponent. A ViewModel whose module is missing from this list cannot be
 * created through the Hilt ViewModel factory. ActivityModule is included so every
 * ActivityComponent is a child of this retained graph.
 */
@Subcomponent(modules = {ActivityModule.class, BindPhoneViewModelModule.class, BlockViewModelModule.class,
        ChatViewModelModule.class, CoinViewModelModule.class, CoverViewModelModule.class,
        EditInfoViewModelModule.class, FeedbackViewModelModule.class, ForgetPasswordViewModelModule.class,
        FriendListViewModelModule.class, FriendRequestViewModelModule.class, LoginViewModelModule.class,
        MyFriendsViewModelModule.class, MyGoldCoinViewModelModule.class, NearbyViewModelModule.class,
        PointsViewModelModule.class, ProfileViewModelModule.class, PwdLoginViewModelModule.class,
        RecordViewModelModule.class, RegisterViewModelModule.class, RoomListViewModelModule.class,
        SearchViewModelModule.class, ShareViewModelModule.class, ThemeViewModelModule.class,
        TransactionsViewModelModule.class, UserInfoViewModelModule.class, VoiceLiveViewModelModule.class})
@ActivityRetainedScoped
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
}
