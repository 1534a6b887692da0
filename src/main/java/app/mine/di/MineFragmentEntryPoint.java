/*
 * Gives the fragment component a single inject method that fills a MineFragment's injected fields.
 */
package app.mine.di;

import com.syravel.chat.module.mine.MineFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Fragment entry point, so it installs on FragmentComponent.class.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = MineFragment.class
)
public interface MineFragmentEntryPoint {
    /**
     * The argument is the fragment whose fields get filled; nothing is returned.
     */
    void inject(MineFragment mineFragment);
}
