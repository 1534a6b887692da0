package app.userinfo.di;

import com.syravel.chat.module.info.UserInfoViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

/**
 * Declares no bindings; the annotations tie UserInfoViewModel to component b.
 */
@Module
@InstallIn(
    value = b.class
)
@OriginatingElement(
    topLevelClass = UserInfoViewModel.class
)
public interface UserInfoViewModelModule {
}
