package app.chat;

import com.syravel.chat.module.message.ConversationSettingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.b.a.a;

/**
 * Activity entry point, so it installs on a.class rather than the fragment-side d.class.
 */
@GeneratedEntryPoint
@InstallIn(a.class)
@OriginatingElement(
        topLevelClass = ConversationSettingActivity.class
)
public interface ConversationSettingActivityEntryPoint {
    void inject(ConversationSettingActivity conversationSettingActivity);
}
