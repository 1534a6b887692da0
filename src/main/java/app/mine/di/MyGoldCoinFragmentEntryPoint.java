/*
 * Entry point through which the fragment component injects a MyGoldCoinFragment's fields.
 */
package app.mine.di;

import com.syravel.chat.module.mine.MyGoldCoinFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Fragment entry point on FragmentComponent.class, unlike MyGoldCoinActivity's entry point on ActivityComponent.class.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = MyGoldCoinFragment.class
)
public interface MyGoldCoinFragmentEntryPoint {
    /**
     * Takes the fragment to fill; each injected field is supplied by the component implementing
     * this interface.
     */
    void inject(MyGoldCoinFragment myGoldCoinFragment);
}
