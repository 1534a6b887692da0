package app.login;

import com.syravel.chat.module.login.RegisterViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Declares no bindings; the annotations tie RegisterViewModel to ActivityRetainedComponent.
 */
@Module
@InstallIn(
    value = ActivityRetainedComponent.class
)
@OriginatingElement(
    topLevelClass = RegisterViewModel.class
)
public interface RegisterViewModelModule {
}
