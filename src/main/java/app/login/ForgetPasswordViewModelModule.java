package app.login;

import com.syravel.chat.module.login.ForgetPasswordViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Declares no bindings; the annotations tie ForgetPasswordViewModel to ActivityRetainedComponent.
 */
@Module
@InstallIn(
    value = ActivityRetainedComponent.class
)
@OriginatingElement(
    topLevelClass = ForgetPasswordViewModel.class
)
public interface ForgetPasswordViewModelModule {
}
