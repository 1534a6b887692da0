/*
 * Writes dependencies straight into CreateRoomActivity's fields, one static method per field, so
 * the activity's injected state is set from outside once it exists.
 */
package app.room;

import com.syravel.chat.module.room.CreateRoomActivity;

import dagger.internal.InjectedFieldSignature;

import app.account.SafetyRepository;

import retrofit2.Retrofit;

public final class CreateRoomActivityMembersInjector {
  /**
   * Each InjectedFieldSignature names the field written; because this class sits in another
   * package, those fields must be public.
   */
  @InjectedFieldSignature("com.syravel.chat.module.room.CreateRoomActivity.commonRepository")
  public static void injectCommonRepository(CreateRoomActivity instance,
      SafetyRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }

  @InjectedFieldSignature("com.syravel.chat.module.room.CreateRoomActivity.retrofit")
  public static void injectRetrofit(CreateRoomActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
