package app.chat;

import com.syravel.chat.module.message.MessageListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.b.a.d;

/**
 * Fragment entry points install on d.class; the activity ones here use a.class.
 */
@GeneratedEntryPoint
@InstallIn(d.class)
@OriginatingElement(
        topLevelClass = MessageListFragment.class
)
public interface MessageListFragmentEntryPoint {
    void inject(MessageListFragment messageListFragment);
}
