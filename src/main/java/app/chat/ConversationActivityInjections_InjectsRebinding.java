/*
 * Two static helpers that each assign one caller-supplied repository to a field of
 * ConversationActivity; neither reads the other's field, so they may run in either order.
 */
package app.chat;

import com.syravel.chat.module.message.ConversationActivity;

import dagger.internal.InjectedFieldSignature;

import app.account.FriendRepository;
import app.account.UserRepository2;

public final class ConversationActivityInjections_InjectsRebinding {
    @InjectedFieldSignature("com.syravel.chat.module.message.ConversationActivity.userRepository")
    public static void injectUserRepository(ConversationActivity instance, UserRepository2 userRepository) {
        // The field is written from another package, so it has to be public on
        // ConversationActivity for this to compile.
        instance.userRepository = userRepository;
    }

    @InjectedFieldSignature("com.syravel.chat.module.message.ConversationActivity.friendRepository")
    public static void injectFriendRepository(ConversationActivity instance, FriendRepository friendRepository) {
        instance.friendRepository = friendRepository;
    }
}
