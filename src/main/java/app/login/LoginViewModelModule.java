package app.login;

import com.syravel.chat.module.login.LoginViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Declares no bindings; the annotations tie LoginViewModel to ActivityRetainedComponent.
 */
@Module
@InstallIn(
    value = ActivityRetainedComponent.class
)
@OriginatingElement(
    topLevelClass = LoginViewModel.class
)
public interface LoginViewModelModule {
}
