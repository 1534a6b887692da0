package app.chat;

import com.syravel.chat.module.message.BlockViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

/**
 * Declares no bindings; it only ties BlockViewModel to b.class.
 */
@InstallIn({b.class})
@OriginatingElement(
        topLevelClass = BlockViewModel.class
)
@dagger.Module
public interface BlockViewModelModule {
}
