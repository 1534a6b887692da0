/*
 * Hilt entry point installed in the fragment component. Calling inject fills the @Inject members
 * of the given FriendListFragment from that component's bindings.
 */
package app.userinfo.di;

import com.syravel.chat.module.info.FriendListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FriendListFragment.class
)
public interface FriendListFragmentInjector {
  void inject(FriendListFragment friendListFragment);
}
