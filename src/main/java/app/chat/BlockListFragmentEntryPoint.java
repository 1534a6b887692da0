package app.chat;

import com.syravel.chat.module.message.BlockListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.b.a.d;

/**
 * Installed on d.class, matching the other fragment entry points rather than the activity ones.
 */
@GeneratedEntryPoint
@InstallIn(d.class)
@OriginatingElement(
        topLevelClass = BlockListFragment.class
)
public interface BlockListFragmentEntryPoint {
    void inject(BlockListFragment blockListFragment);
}
