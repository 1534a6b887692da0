/*
 * Declares the Hilt entry point in the fragment component through which RoomListFragment is
 * injected; OriginatingElement links it to that fragment class.
 */
package app.room;

import com.syravel.chat.module.room.RoomListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RoomListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RoomListFragmentEntryPoint {
  void injectRoomListFragment(RoomListFragment fragment);
}
