/*
 * Static helper that writes a caller-supplied SafetyRepository into BlockListFragment's
 * commonRepository field; it builds and looks up nothing itself.
 */
package app.chat;

import com.syravel.chat.module.message.BlockListFragment;

import dagger.internal.InjectedFieldSignature;

import app.account.SafetyRepository;

public final class BlockListFragmentInjections_InjectsRebinding{
    @InjectedFieldSignature("com.syravel.chat.module.message.BlockListFragment.commonRepository")
    public static void injectCommonRepository(BlockListFragment instance, SafetyRepository commonRepository) {
        // Plain assignment, so a null argument is stored as it is and replaces any earlier value.
        instance.commonRepository = commonRepository;
    }
}
