/*
 * Static helper that assigns a caller-supplied UserRepository2 to MessageListFragment's
 * userRepository field, overwriting whatever value it held before.
 */
package app.chat;

import com.syravel.chat.module.message.MessageListFragment;

import dagger.internal.InjectedFieldSignature;

import app.account.UserRepository2;

public final class MessageListFragmentInjections_InjectsRebinding {
    @InjectedFieldSignature("com.syravel.chat.module.message.MessageListFragment.userRepository")
    public static void injectUserRepository(MessageListFragment instance, UserRepository2 userRepository) {
        instance.userRepository = userRepository;
    }
}
