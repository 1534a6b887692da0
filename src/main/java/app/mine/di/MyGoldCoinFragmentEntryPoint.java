package app.mine.di;

import com.syravel.chat.module.mine.MyGoldCoinFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.b.a.d;

/**
 * Fragment entry point on d.class, unlike MyGoldCoinActivity's entry point on a.class.
 */
@GeneratedEntryPoint
@InstallIn(d.class)
@OriginatingElement(
        topLevelClass = MyGoldCoinFragment.class
)
public interface MyGoldCoinFragmentEntryPoint {
    void inject(MyGoldCoinFragment myGoldCoinFragment);
}
