package app.mine.di;

import com.syravel.chat.module.mine.MyGoldCoinActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.b.a.a;

/**
 * Installed on a.class like the other activity entry points; fragments use d.class.
 */
@GeneratedEntryPoint
@InstallIn(a.class)
@OriginatingElement(
        topLevelClass = MyGoldCoinActivity.class
)
public interface MyGoldCoinActivityEntryPoint {
    void inject(MyGoldCoinActivity myGoldCoinActivity);
}
