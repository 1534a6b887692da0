/*
 * Dagger module installed in ActivityRetainedComponent that adds BlockViewModel's assisted factory
 * to the map of ViewModelAssistedFactory entries, keyed by a string.
 */
package app.chat;

import com.syravel.chat.module.message.BlockViewModel;
import com.syravel.chat.module.message.BlockViewModel_AssistedFactory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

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
  // @Binds needs no body because Dagger uses the given factory itself as the map value, and
  // @IntoMap files it under BlockViewModel's fully qualified class name, so that key must change
  // if the class is renamed or moved.
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.message.BlockViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(BlockViewModel_AssistedFactory factory);
}
