package app.chat;

import com.syravel.chat.module.message.BlockedListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Activity entry points install on ActivityComponent.class; moving this to FragmentComponent.class would put it with the
 * fragments.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = BlockedListActivity.class
)
public interface BlockedListActivityEntryPoint {
    void inject(BlockedListActivity blockedListActivity);
}
