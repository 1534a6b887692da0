package app.common.core.injection.friend;

import com.syravel.chat.module.friend.MyFriendsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the fragment component; injectFragment fills MyFriendsFragment's injected members.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MyFriendsFragment.class
)
public interface MyFriendsFragmentInjector {
  void injectFragment(MyFriendsFragment myFriendsFragment);
}
