package app.mine.di;

import com.syravel.chat.module.mine.EditUserInfoViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

/**
 * Declares no bindings; it only ties EditUserInfoViewModel to b.class.
 */
@InstallIn({b.class})
@OriginatingElement(
        topLevelClass = EditUserInfoViewModel.class
)
@dagger.Module
public interface EditUserInfoViewModelModule {
}
