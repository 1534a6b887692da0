package app.core;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;

// (not yet built) import app.chat.BlockViewModelModule;
// (not yet built) import app.client.core.ui.friend.FriendRequestViewModelModule;
// (not yet built) import app.client.core.ui.friend.MyFriendsViewModelModule;
// (not yet built) import app.login.BindPhoneViewModelModule;
// (not yet built) import app.login.ForgetPasswordViewModelModule;
// (not yet built) import app.login.LoginViewModelModule;
// (not yet built) import app.login.PwdLoginViewModelModule;
// (not yet built) import app.login.RegisterViewModelModule;
// (not yet built) import app.client.core.ui.mine.CoinViewModelModule;
// (not yet built) import app.client.core.ui.mine.EditInfoViewModelModule;
// (not yet built) import app.mine.di.MyGoldCoinViewModelModule;
// (not yet built) import app.mine.di.TransactionsViewModelModule;
// (not yet built) import app.client.core.ui.record.RecordViewModelModule;
// (not yet built) import app.room.CoverViewModelModule;
// (not yet built) import app.room.RoomListViewModelModule;
// (not yet built) import app.room.VoiceLiveViewModelModule;
// (not yet built) import i.t.a.b0.setting.FeedbackViewModelModule;
// (not yet built) import app.client.core.ui.task.PointsViewModelModule;
// (not yet built) import app.userinfo.di.FriendListViewModelModule;
// (not yet built) import app.userinfo.di.UserInfoViewModelModule;
// (not yet built) import app.client.core.viewmodel.ChatViewModelModule;
// (not yet built) import app.client.core.viewmodel.NearbyViewModelModule;
// (not yet built) import app.client.core.viewmodel.ProfileViewModelModule;
// (not yet built) import app.client.core.viewmodel.SearchViewModelModule;
// (not yet built) import app.client.core.viewmodel.ShareViewModelModule;
// (not yet built) import app.client.core.viewmodel.ThemeViewModelModule;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * This graph outlives configuration changes, so the ViewModel binding modules are installed here
 * rather than in ActivityComponent. A ViewModel whose module is missing from this list cannot be
 * created through the Hilt ViewModel factory. ActivityModule is included so every
 * ActivityComponent is a child of this retained graph.
 */
@Subcomponent(modules = {ActivityModule.class /*BindPhoneViewModelModule.class,*/ /*BlockViewModelModule.class,*/
        /*ChatViewModelModule.class,*/ /*CoinViewModelModule.class,*/ /*CoverViewModelModule.class,*/
        /*EditInfoViewModelModule.class,*/ /*FeedbackViewModelModule.class,*/ /*ForgetPasswordViewModelModule.class,*/
        /*FriendListViewModelModule.class,*/ /*FriendRequestViewModelModule.class,*/ /*LoginViewModelModule.class,*/
        /*MyFriendsViewModelModule.class,*/ /*MyGoldCoinViewModelModule.class,*/ /*NearbyViewModelModule.class,*/
        /*PointsViewModelModule.class,*/ /*ProfileViewModelModule.class,*/ /*PwdLoginViewModelModule.class,*/
        /*RecordViewModelModule.class,*/ /*RegisterViewModelModule.class,*/ /*RoomListViewModelModule.class,*/
        /*SearchViewModelModule.class,*/ /*ShareViewModelModule.class,*/ /*ThemeViewModelModule.class,*/
        /*TransactionsViewModelModule.class,*/ /*UserInfoViewModelModule.class,*/ /*VoiceLiveViewModelModule.class,*/})
@ActivityRetainedScoped
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
}
