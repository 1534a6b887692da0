package app.mine.di;

import com.syravel.chat.module.mine.CountViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

/**
 * Adds no bindings; it only ties CountViewModel to b.class.
 */
@InstallIn({b.class})
@OriginatingElement(
        topLevelClass = CountViewModel.class
)
@dagger.Module
public interface CountViewModelModule {
}
