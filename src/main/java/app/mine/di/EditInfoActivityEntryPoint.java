package app.mine.di;

import com.syravel.chat.module.mine.EditInfoActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.b.a.a;

/**
 * Installed on a.class, the same as every other activity entry point here.
 */
@GeneratedEntryPoint
@InstallIn(a.class)
@OriginatingElement(
        topLevelClass = EditInfoActivity.class
)
public interface EditInfoActivityEntryPoint {
  void inject(EditInfoActivity activity);
}
