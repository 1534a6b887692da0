package app.login;

import com.syravel.chat.module.login.LoginViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

/**
 * Declares no bindings; the annotations tie LoginViewModel to component b.
 */
@Module
@InstallIn(
    value = b.class
)
@OriginatingElement(
    topLevelClass = LoginViewModel.class
)
public interface LoginViewModelModule {
}
