package app.mine.di;

import com.syravel.chat.module.mine.EditInfoActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Installed on ActivityComponent.class, the same as every other activity entry point here.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = EditInfoActivity.class
)
public interface EditInfoActivityEntryPoint {
  void inject(EditInfoActivity activity);
}
