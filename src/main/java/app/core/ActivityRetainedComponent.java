/*
 * Declares the subcomponent with Hilt's activity-retained lifetime, which sits between the
 * application component and each ActivityComponent. Installing ActivityModule lets it create
 * activity components. The view-model modules installed here place their bindings at this level.
 * Hilt's ActivityComponentManager reaches the activity builder through
 * ActivityComponentBuilderEntryPoint.
 */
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
import app.mine.di.CountViewModelModule;
import app.mine.di.EditUserInfoViewModelModule;
import app.mine.di.MyGoldCoinViewModelModule;
import app.mine.di.TransactionsViewModelModule;
import i.t.a.b0.point.RecordFragmentViewModelModule;
import app.room.CoverViewModelModule;
import app.room.RoomListViewModelModule;
import app.room.VoiceLiveViewModelModule;
import i.t.a.b0.setting.FeedbackViewModelModule;
import app.task.center.di.TaskCenterViewModelModule;
import app.userinfo.di.FriendListViewModelModule;
import app.userinfo.di.UserInfoViewModelModule;
import app.di.viewmodel.CallLogViewModelModule;
import app.di.viewmodel.NearListViewModelModule;
import app.di.viewmodel.SettingViewModelModule;
import app.di.viewmodel.MyPointViewModelModule;
import app.di.viewmodel.ShareListViewModelModule;
import app.di.viewmodel.RoomViewModelModule;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Every module listed here is visible to ActivityComponent and FragmentComponent below it. A view
 * model whose module is left out of this list cannot be provided to any screen through this graph.
 */
@Subcomponent(modules = {ActivityModule.class, BindPhoneViewModelModule.class, BlockViewModelModule.class,
        CallLogViewModelModule.class, CountViewModelModule.class, CoverViewModelModule.class,
        EditUserInfoViewModelModule.class, FeedbackViewModelModule.class, ForgetPasswordViewModelModule.class,
        FriendListViewModelModule.class, FriendRequestViewModelModule.class, LoginViewModelModule.class,
        MyFriendsViewModelModule.class, MyGoldCoinViewModelModule.class, NearListViewModelModule.class,
        TaskCenterViewModelModule.class, SettingViewModelModule.class, PwdLoginViewModelModule.class,
        RecordFragmentViewModelModule.class, RegisterViewModelModule.class, RoomListViewModelModule.class,
        MyPointViewModelModule.class, ShareListViewModelModule.class, RoomViewModelModule.class,
        TransactionsViewModelModule.class, UserInfoViewModelModule.class, VoiceLiveViewModelModule.class})
@ActivityRetainedScoped
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

    // Its methods come from Hilt's ActivityRetainedComponentBuilder, and Dagger implements them.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
}
