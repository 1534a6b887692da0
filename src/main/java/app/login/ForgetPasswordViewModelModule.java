package app.login;

import com.syravel.chat.module.login.ForgetPasswordViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

/**
 * Declares no bindings; the annotations tie ForgetPasswordViewModel to component b.
 */
@Module
@InstallIn(
    value = b.class
)
@OriginatingElement(
    topLevelClass = ForgetPasswordViewModel.class
)
public interface ForgetPasswordViewModelModule {
}
