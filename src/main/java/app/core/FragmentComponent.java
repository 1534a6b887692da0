package app.core;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.FragmentScoped;

// (not yet built) import app.common.core.injection.call.CallLogFragmentInjector;
// (not yet built) import app.camera.permission.CameraFragmentInjector;
// (not yet built) import app.chat.BlockListFragmentEntryPoint;
// (not yet built) import app.chat.MessageListFragmentEntryPoint;
// (not yet built) import app.common.core.injection.friend.FriendRequestFragmentInjector;
// (not yet built) import app.common.core.injection.friend.MyFriendsFragmentInjector;
// (not yet built) import app.login.ForgetPasswordFragmentInjector;
// (not yet built) import app.login.LoginFragmentInjector;
// (not yet built) import app.login.PwdLoginFragmentInjector;
// (not yet built) import app.login.RegisterFragmentInjector;
// (not yet built) import app.mine.di.MineFragmentEntryPoint;
// (not yet built) import app.mine.di.MyGoldCoinFragmentEntryPoint;
// (not yet built) import app.mine.di.TransactionsFragmentEntryPoint;
// (not yet built) import app.location.permission.NearListFragmentInjector;
// (not yet built) import i.t.a.b0.point.RecordFragmentEntryPoint;
// (not yet built) import app.room.CoverListFragmentEntryPoint;
// (not yet built) import app.room.RoomFragmentEntryPoint;
// (not yet built) import app.room.RoomListFragmentEntryPoint;
// (not yet built) import app.room.ShareListFragmentEntryPoint;
// (not yet built) import app.room.VoiceLiveFragmentEntryPoint;
// (not yet built) import app.userinfo.di.FriendListFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * One instance per fragment, created as a child of ActivityComponent through FragmentModule.
 * ViewWithFragmentModule gives views inside a fragment their own child graph. A fragment needing
 * injection must add its interface to the implements list, or no inject method is generated for
 * it.
 */
@FragmentScoped
@Subcomponent(modules = {
        ViewWithFragmentModule.class,DefaultViewModelFactories.FragmentModule.class,ViewModelFactoryModules.FragmentModule.class
})
public abstract class FragmentComponent implements /*CallLogFragmentInjector,*//*CameraFragmentInjector,*//*NearListFragmentInjector,*//*FriendRequestFragmentInjector,*//*MyFriendsFragmentInjector,*//*FriendListFragmentInjector,*//*ForgetPasswordFragmentInjector,*//*LoginFragmentInjector,*//*PwdLoginFragmentInjector,*//*RegisterFragmentInjector,*//*BlockListFragmentEntryPoint,*//*MessageListFragmentEntryPoint,*//*MineFragmentEntryPoint,*//*MyGoldCoinFragmentEntryPoint,*//*TransactionsFragmentEntryPoint,*//*RecordFragmentEntryPoint,*//*CoverListFragmentEntryPoint,*//*RoomFragmentEntryPoint,*//*RoomListFragmentEntryPoint,*//*ShareListFragmentEntryPoint,*//*VoiceLiveFragmentEntryPoint,*/dagger.hilt.android.components.FragmentComponent,DefaultViewModelFactories.FragmentEntryPoint,dagger.hilt.internal.GeneratedComponent {

    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    }
}
