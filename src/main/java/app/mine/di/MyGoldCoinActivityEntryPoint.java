package app.mine.di;

import com.syravel.chat.module.mine.MyGoldCoinActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Installed on ActivityComponent.class like the other activity entry points; fragments use FragmentComponent.class.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = MyGoldCoinActivity.class
)
public interface MyGoldCoinActivityEntryPoint {
    void inject(MyGoldCoinActivity myGoldCoinActivity);
}
