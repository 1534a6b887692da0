package app.common.core.injection.friend;

import com.syravel.chat.module.friend.FriendRequestFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the fragment component; injectFragment fills FriendRequestFragment's injected members.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FriendRequestFragment.class
)
public interface FriendRequestFragmentInjector {
  void injectFragment(FriendRequestFragment friendRequestFragment);
}
