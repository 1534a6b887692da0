package app.core;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ActivityScoped;

// (not yet built) import app.di.module.UiDataModule;
// (not yet built) import app.client.core.ui.ImagePreviewActivityInjector;
// (not yet built) import app.client.core.ui.SplashActivityInjector;
// (not yet built) import app.client.core.ui.WebActivityInjector;
// (not yet built) import app.client.core.ui.album.AlbumActivityInjector;
// (not yet built) import app.common.core.injection.call.CallLogActivityInjector;
// (not yet built) import app.camera.permission.CameraActivityInjector;
// (not yet built) import app.chat.BlockedListActivityEntryPoint;
// (not yet built) import app.chat.ConversationActivityEntryPoint;
// (not yet built) import app.chat.ConversationSettingActivityEntryPoint;
// (not yet built) import app.common.core.injection.friend.FriendRequestActivityInjector;
// (not yet built) import app.common.core.injection.friend.MyFriendsActivityInjector;
// (not yet built) import app.login.AreaCodeActivityInjector;
// (not yet built) import app.login.BindPhoneActivityInjector;
// (not yet built) import app.login.ChangeNewPasswordActivityInjector;
// (not yet built) import app.login.ChangeOldPasswordActivityInjector;
// (not yet built) import app.login.VerificationPhoneActivityInjector;
// (not yet built) import app.main.di.MainActivityEntryPoint;
// (not yet built) import app.mine.di.EditInfoActivityEntryPoint;
// (not yet built) import app.mine.di.EditUserInfoActivityEntryPoint;
// (not yet built) import app.mine.di.MyGoldCoinActivityEntryPoint;
// (not yet built) import app.mine.di.TransactionsActivityEntryPoint;
// (not yet built) import i.t.a.b0.point.MyPointsActivityEntryPoint;
// (not yet built) import i.t.a.b0.point.NewRecordActivityEntryPoint;
// (not yet built) import app.room.CoverListActivityEntryPoint;
// (not yet built) import app.room.CreateRoomActivityEntryPoint;
// (not yet built) import app.room.LiveActivityEntryPoint;
// (not yet built) import i.t.a.b0.setting.AboutUsActivityEntryPoint;
// (not yet built) import i.t.a.b0.setting.AccountSecurityActivityEntryPoint;
// (not yet built) import i.t.a.b0.setting.FeedbackActivityEntryPoint;
// (not yet built) import i.t.a.b0.setting.SettingActivityEntryPoint;
// (not yet built) import app.task.center.di.TaskCenterActivityEntryPoint;
// (not yet built) import app.userinfo.di.FriendListActivityInjector;
// (not yet built) import app.userinfo.di.ReportActivityInjector;
// (not yet built) import app.userinfo.di.UserInfoActivityInjector;

@ActivityScoped
@Subcomponent(modules = {/*UiDataModule.class,*/FragmentModule.class,ViewModule.class,dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityModule.class,dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,ViewModelFactoryModules.ActivityModule.class})
public abstract class ActivityComponent implements /*ImagePreviewActivityInjector,*//*SplashActivityInjector,*//*WebActivityInjector,*//*AlbumActivityInjector,*//*CallLogActivityInjector,*//*CameraActivityInjector,*//*FriendRequestActivityInjector,*//*MyFriendsActivityInjector,*//*FriendListActivityInjector,*//*ReportActivityInjector,*//*UserInfoActivityInjector,*//*AreaCodeActivityInjector,*//*BindPhoneActivityInjector,*//*ChangeNewPasswordActivityInjector,*//*ChangeOldPasswordActivityInjector,*//*VerificationPhoneActivityInjector,*//*MainActivityEntryPoint,*//*BlockedListActivityEntryPoint,*//*ConversationActivityEntryPoint,*//*ConversationSettingActivityEntryPoint,*//*EditInfoActivityEntryPoint,*//*EditUserInfoActivityEntryPoint,*//*MyGoldCoinActivityEntryPoint,*//*TransactionsActivityEntryPoint,*//*MyPointsActivityEntryPoint,*//*NewRecordActivityEntryPoint,*//*CoverListActivityEntryPoint,*//*CreateRoomActivityEntryPoint,*//*LiveActivityEntryPoint,*//*AboutUsActivityEntryPoint,*//*AccountSecurityActivityEntryPoint,*//*FeedbackActivityEntryPoint,*//*SettingActivityEntryPoint,*//*TaskCenterActivityEntryPoint,*/dagger.hilt.android.components.ActivityComponent,dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,dagger.hilt.internal.GeneratedComponent {

    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    }
}
