package app.chat;

import com.syravel.chat.module.message.BlockListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Installed on FragmentComponent.class, matching the other fragment entry points rather than the activity ones.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = BlockListFragment.class
)
public interface BlockListFragmentEntryPoint {
    void inject(BlockListFragment blockListFragment);
}
