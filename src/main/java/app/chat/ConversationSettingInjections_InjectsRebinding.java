/*
 * Static helper that stores a caller-supplied SafetyRepository in ConversationSettingActivity's
 * commonRepository field, the same shape as the block-list fragment helper.
 */
package app.chat;

import com.syravel.chat.module.message.ConversationSettingActivity;

import dagger.internal.InjectedFieldSignature;

import app.account.SafetyRepository;

public final class ConversationSettingInjections_InjectsRebinding {
    @InjectedFieldSignature("com.syravel.chat.module.message.ConversationSettingActivity.commonRepository")
    public static void injectCommonRepository(ConversationSettingActivity instance, SafetyRepository commonRepository) {
        instance.commonRepository = commonRepository;
    }
}
