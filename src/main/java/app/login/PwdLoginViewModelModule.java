package app.login;

import com.syravel.chat.module.login.PwdLoginViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

/**
 * Declares no bindings; the annotations tie PwdLoginViewModel to component b.
 */
@Module
@InstallIn(
    value = b.class
)
@OriginatingElement(
    topLevelClass = PwdLoginViewModel.class
)
public interface PwdLoginViewModelModule {
}
