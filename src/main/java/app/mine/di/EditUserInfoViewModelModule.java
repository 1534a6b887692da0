package app.mine.di;

import com.syravel.chat.module.mine.EditUserInfoViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Declares no bindings; it only ties EditUserInfoViewModel to ActivityRetainedComponent.class.
 */
@InstallIn({ActivityRetainedComponent.class})
@OriginatingElement(
        topLevelClass = EditUserInfoViewModel.class
)
@dagger.Module
public interface EditUserInfoViewModelModule {
}
