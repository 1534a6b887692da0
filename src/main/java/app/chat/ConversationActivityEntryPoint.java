package app.chat;

import com.syravel.chat.module.message.ConversationActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Kept on ActivityComponent.class like the other activity entry points; fragment ones use FragmentComponent.class.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = ConversationActivity.class
)
public interface ConversationActivityEntryPoint {
    /**
     * Fills ConversationActivity's injected fields, including userRepository and friendRepository.
     */
    void inject(ConversationActivity conversationActivity);
}
