/*
 * Declares the Dagger subcomponent that lives for one activity under Hilt's activity scope. It
 * combines UI data modules, Hilt's view-model factory modules, and the FragmentModule and
 * ViewModule that let it build child components. Because it implements every listed per-screen
 * injector and entry-point interface, one instance can inject any of those activities. It is
 * created through its Builder, which ActivityModule exposes as Hilt's ActivityComponentBuilder.
 * FragmentComponentBuilderEntryPoint is how Hilt's fragment manager reaches the builder for
 * fragment components from here.
 */
package app.core;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ActivityScoped;

import app.di.module.UiDataModule;
// (not yet built) import app.client.core.ui.ImagePreviewActivityInjector;
// (not yet built) import app.client.core.ui.SplashActivityInjector;
// (not yet built) import app.client.core.ui.WebActivityInjector;
// (not yet built) import app.client.core.ui.album.AlbumActivityInjector;
import app.common.core.injection.call.CallLogActivityInjector;
import app.camera.permission.CameraActivityInjector;
import app.chat.BlockedListActivityEntryPoint;
import app.chat.ConversationActivityEntryPoint;
import app.chat.ConversationSettingActivityEntryPoint;
import app.common.core.injection.friend.FriendRequestActivityInjector;
import app.common.core.injection.friend.MyFriendsActivityInjector;
import app.login.AreaCodeActivityInjector;
import app.login.BindPhoneActivityInjector;
import app.login.ChangeNewPasswordActivityInjector;
import app.login.ChangeOldPasswordActivityInjector;
import app.login.VerificationPhoneActivityInjector;
import app.main.di.MainActivityEntryPoint;
import app.mine.di.EditInfoActivityEntryPoint;
import app.mine.di.EditUserInfoActivityEntryPoint;
import app.mine.di.MyGoldCoinActivityEntryPoint;
import app.mine.di.TransactionsActivityEntryPoint;
import i.t.a.b0.point.MyPointsActivityEntryPoint;
import i.t.a.b0.point.NewRecordActivityEntryPoint;
import app.room.CoverListActivityEntryPoint;
import app.room.CreateRoomActivityEntryPoint;
import app.room.LiveActivityEntryPoint;
import i.t.a.b0.setting.AboutUsActivityEntryPoint;
import i.t.a.b0.setting.AccountSecurityActivityEntryPoint;
import i.t.a.b0.setting.FeedbackActivityEntryPoint;
import i.t.a.b0.setting.SettingActivityEntryPoint;
import app.task.center.di.TaskCenterActivityEntryPoint;
import app.userinfo.di.FriendListActivityInjector;
import app.userinfo.di.ReportActivityInjector;
import app.userinfo.di.UserInfoActivityInjector;
import com.syravel.chat.module.GuideActivityInjector;

@ActivityScoped
@Subcomponent(modules = {UiDataModule.class,FragmentModule.class,ViewModule.class,dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityModule.class,dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,ViewModelFactoryModules.ActivityModule.class})
public abstract class ActivityComponent implements /*ImagePreviewActivityInjector,*//*SplashActivityInjector,*//*WebActivityInjector,*//*AlbumActivityInjector,*/CallLogActivityInjector,CameraActivityInjector,FriendRequestActivityInjector,MyFriendsActivityInjector,FriendListActivityInjector,ReportActivityInjector,UserInfoActivityInjector,GuideActivityInjector,AreaCodeActivityInjector,BindPhoneActivityInjector,ChangeNewPasswordActivityInjector,ChangeOldPasswordActivityInjector,VerificationPhoneActivityInjector,MainActivityEntryPoint,BlockedListActivityEntryPoint,ConversationActivityEntryPoint,ConversationSettingActivityEntryPoint,EditInfoActivityEntryPoint,EditUserInfoActivityEntryPoint,MyGoldCoinActivityEntryPoint,TransactionsActivityEntryPoint,MyPointsActivityEntryPoint,NewRecordActivityEntryPoint,CoverListActivityEntryPoint,CreateRoomActivityEntryPoint,LiveActivityEntryPoint,AboutUsActivityEntryPoint,com.syravel.chat.module.authentication.AuthenticationActivityEntryPoint,AccountSecurityActivityEntryPoint,FeedbackActivityEntryPoint,SettingActivityEntryPoint,TaskCenterActivityEntryPoint,dagger.hilt.android.components.ActivityComponent,dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,dagger.hilt.internal.GeneratedComponent {

    // The body is empty because every method comes from Hilt's ActivityComponentBuilder, which
    // takes the activity before build(); Dagger supplies the implementation.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    }
}
