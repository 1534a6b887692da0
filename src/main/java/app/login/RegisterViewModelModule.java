package app.login;

import com.syravel.chat.module.login.RegisterViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

/**
 * Declares no bindings; the annotations tie RegisterViewModel to component b.
 */
@Module
@InstallIn(
    value = b.class
)
@OriginatingElement(
    topLevelClass = RegisterViewModel.class
)
public interface RegisterViewModelModule {
}
