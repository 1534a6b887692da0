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
// (not yet built) import app.mine.di.CountViewModelModule;
// (not yet built) import app.mine.di.EditUserInfoViewModelModule;
// (not yet built) import app.mine.di.MyGoldCoinViewModelModule;
// (not yet built) import app.mine.di.TransactionsViewModelModule;
// (not yet built) import i.t.a.b0.point.RecordFragmentViewModelModule;
// (not yet built) import app.room.CoverViewModelModule;
// (not yet built) import app.room.RoomListViewModelModule;
// (not yet built) import app.room.VoiceLiveViewModelModule;
// (not yet built) import i.t.a.b0.setting.FeedbackViewModelModule;
// (not yet built) import app.task.center.di.TaskCenterViewModelModule;
// (not yet built) import app.userinfo.di.FriendListViewModelModule;
// (not yet built) import app.userinfo.di.UserInfoViewModelModule;
// (not yet built) import app.di.viewmodel.CallLogViewModelModule;
// (not yet built) import app.di.viewmodel.NearListViewModelModule;
// (not yet built) import app.di.viewmodel.SettingViewModelModule;
// (not yet built) import app.di.viewmodel.MyPointViewModelModule;
// (not yet built) import app.di.viewmodel.ShareListViewModelModule;
// (not yet built) import app.di.viewmodel.RoomViewModelModule;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * This graph outlives configuration changes, so the ViewModel binding modules are installed here
 * rather than in ActivityComponent. A ViewModel whose module is missing from this list cannot be
 * created through the Hilt ViewModel factory. ActivityModule is included so every
 * ActivityComponent is a child of this retained graph.
 */
@Subcomponent(modules = {ActivityModule.class /*BindPhoneViewModelModule.class,*/ /*BlockViewModelModule.class,*/
        /*CallLogViewModelModule.class,*/ /*CountViewModelModule.class,*/ /*CoverViewModelModule.class,*/
        /*EditUserInfoViewModelModule.class,*/ /*FeedbackViewModelModule.class,*/ /*ForgetPasswordViewModelModule.class,*/
        /*FriendListViewModelModule.class,*/ /*FriendRequestViewModelModule.class,*/ /*LoginViewModelModule.class,*/
        /*MyFriendsViewModelModule.class,*/ /*MyGoldCoinViewModelModule.class,*/ /*NearListViewModelModule.class,*/
        /*TaskCenterViewModelModule.class,*/ /*SettingViewModelModule.class,*/ /*PwdLoginViewModelModule.class,*/
        /*RecordFragmentViewModelModule.class,*/ /*RegisterViewModelModule.class,*/ /*RoomListViewModelModule.class,*/
        /*MyPointViewModelModule.class,*/ /*ShareListViewModelModule.class,*/ /*RoomViewModelModule.class,*/
        /*TransactionsViewModelModule.class,*/ /*UserInfoViewModelModule.class,*/ /*VoiceLiveViewModelModule.class,*/})
@ActivityRetainedScoped
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
}
