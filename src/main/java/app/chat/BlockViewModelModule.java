package app.chat;

import com.syravel.chat.module.message.BlockViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Declares no bindings; it only ties BlockViewModel to ActivityRetainedComponent.class.
 */
@InstallIn({ActivityRetainedComponent.class})
@OriginatingElement(
        topLevelClass = BlockViewModel.class
)
@dagger.Module
public interface BlockViewModelModule {
}
