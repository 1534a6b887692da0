/*
 * Sets RoomListFragment's liveRepository field to the given RoomRepository; the field must be
 * public because the fragment lives in a different package.
 */
package app.room;

import com.syravel.chat.module.room.RoomListFragment;

import dagger.internal.InjectedFieldSignature;

import app.account.RoomRepository;

public final class RoomListFragmentMembersInjector {
  @InjectedFieldSignature("com.syravel.chat.module.room.RoomListFragment.liveRepository")
  public static void injectLiveRepository(RoomListFragment instance,
      RoomRepository liveRepository) {
    instance.liveRepository = liveRepository;
  }
}
