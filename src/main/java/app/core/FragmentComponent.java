/*
 * Declares the subcomponent made for each fragment under Hilt's fragment scope. It is built from
 * the ActivityComponent through FragmentModule, so it sees activity, retained and singleton
 * bindings. Because it implements each listed fragment injector and entry-point interface, one
 * instance can inject any of those fragments. It also installs ViewWithFragmentModule for views
 * attached to a fragment, along with Hilt's fragment view-model factory modules that supply
 * view-model factories.
 */
package app.core;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.FragmentScoped;

import app.common.core.injection.call.CallLogFragmentInjector;
import app.camera.permission.CameraFragmentInjector;
import app.chat.BlockListFragmentEntryPoint;
import app.chat.MessageListFragmentEntryPoint;
import app.common.core.injection.friend.FriendRequestFragmentInjector;
import app.common.core.injection.friend.MyFriendsFragmentInjector;
import app.login.ForgetPasswordFragmentInjector;
import app.login.LoginFragmentInjector;
import app.login.PwdLoginFragmentInjector;
import app.login.RegisterFragmentInjector;
import app.mine.di.MineFragmentEntryPoint;
import app.mine.di.MyGoldCoinFragmentEntryPoint;
import app.mine.di.TransactionsFragmentEntryPoint;
import app.location.permission.NearListFragmentInjector;
import i.t.a.b0.point.RecordFragmentEntryPoint;
import app.room.CoverListFragmentEntryPoint;
import app.room.RoomFragmentEntryPoint;
import app.room.RoomListFragmentEntryPoint;
import app.room.ShareListFragmentEntryPoint;
import app.room.VoiceLiveFragmentEntryPoint;
import app.userinfo.di.FriendListFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@FragmentScoped
@Subcomponent(modules = {
        ViewWithFragmentModule.class,DefaultViewModelFactories.FragmentModule.class,ViewModelFactoryModules.FragmentModule.class
})
public abstract class FragmentComponent implements CallLogFragmentInjector,CameraFragmentInjector,NearListFragmentInjector,FriendRequestFragmentInjector,MyFriendsFragmentInjector,FriendListFragmentInjector,ForgetPasswordFragmentInjector,LoginFragmentInjector,PwdLoginFragmentInjector,RegisterFragmentInjector,BlockListFragmentEntryPoint,MessageListFragmentEntryPoint,MineFragmentEntryPoint,MyGoldCoinFragmentEntryPoint,TransactionsFragmentEntryPoint,RecordFragmentEntryPoint,CoverListFragmentEntryPoint,RoomFragmentEntryPoint,RoomListFragmentEntryPoint,ShareListFragmentEntryPoint,VoiceLiveFragmentEntryPoint,dagger.hilt.android.components.FragmentComponent,DefaultViewModelFactories.FragmentEntryPoint,dagger.hilt.internal.GeneratedComponent {

    // Hilt's FragmentComponentBuilder takes the fragment before build(); Dagger implements it.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    }
}
