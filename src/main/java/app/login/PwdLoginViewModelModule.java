package app.login;

import com.syravel.chat.module.login.PwdLoginViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Declares no bindings; the annotations tie PwdLoginViewModel to ActivityRetainedComponent.
 */
@Module
@InstallIn(
    value = ActivityRetainedComponent.class
)
@OriginatingElement(
    topLevelClass = PwdLoginViewModel.class
)
public interface PwdLoginViewModelModule {
}
