package app.mine.di;

import com.syravel.chat.module.mine.MineFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.b.a.d;

/**
 * Fragment entry point, so it installs on d.class.
 */
@GeneratedEntryPoint
@InstallIn(d.class)
@OriginatingElement(
        topLevelClass = MineFragment.class
)
public interface MineFragmentEntryPoint {
    void inject(MineFragment mineFragment);
}
