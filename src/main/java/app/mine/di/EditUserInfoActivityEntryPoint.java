package app.mine.di;

import com.syravel.chat.module.mine.EditUserInfoActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.b.a.a;

/**
 * Activity entry point on a.class; fragment entry points use d.class.
 */
@GeneratedEntryPoint
@InstallIn(a.class)
@OriginatingElement(
        topLevelClass = EditUserInfoActivity.class
)
public interface EditUserInfoActivityEntryPoint {
    void inject(EditUserInfoActivity editUserInfoActivity);
}
