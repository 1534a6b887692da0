package app.chat;

import com.syravel.chat.module.message.ConversationSettingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Activity entry point, so it installs on ActivityComponent.class rather than the fragment-side FragmentComponent.class.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = ConversationSettingActivity.class
)
public interface ConversationSettingActivityEntryPoint {
    void inject(ConversationSettingActivity conversationSettingActivity);
}
