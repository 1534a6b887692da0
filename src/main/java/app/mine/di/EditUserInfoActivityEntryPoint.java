/*
 * Hilt entry point through which the activity component injects an EditUserInfoActivity's fields.
 */
package app.mine.di;

import com.syravel.chat.module.mine.EditUserInfoActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Activity entry point on ActivityComponent.class; fragment entry points use FragmentComponent.class.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = EditUserInfoActivity.class
)
public interface EditUserInfoActivityEntryPoint {
    /**
     * Called with the activity to fill; the component implementing this interface supplies each
     * dependency.
     */
    void inject(EditUserInfoActivity editUserInfoActivity);
}
