package app.mine.di;

import com.syravel.chat.module.mine.CountViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Adds no bindings; it only ties CountViewModel to ActivityRetainedComponent.class.
 */
@InstallIn({ActivityRetainedComponent.class})
@OriginatingElement(
        topLevelClass = CountViewModel.class
)
@dagger.Module
public interface CountViewModelModule {
}
