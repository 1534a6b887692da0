package app.chat;

import com.syravel.chat.module.message.MessageListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Fragment entry points install on FragmentComponent.class; the activity ones here use ActivityComponent.class.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = MessageListFragment.class
)
public interface MessageListFragmentEntryPoint {
    void inject(MessageListFragment messageListFragment);
}
