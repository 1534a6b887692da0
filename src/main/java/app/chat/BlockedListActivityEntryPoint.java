package app.chat;

import com.syravel.chat.module.message.BlockedListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.b.a.a;

/**
 * Activity entry points install on a.class; moving this to d.class would put it with the
 * fragments.
 */
@GeneratedEntryPoint
@InstallIn(a.class)
@OriginatingElement(
        topLevelClass = BlockedListActivity.class
)
public interface BlockedListActivityEntryPoint {
    void inject(BlockedListActivity blockedListActivity);
}
