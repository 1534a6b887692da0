/*
 * Dagger module for ActivityRetainedComponent that contributes EditUserInfoViewModel's assisted
 * factory to the ViewModelAssistedFactory map, keyed by that ViewModel's fully qualified class
 * name.
 */
package app.mine.di;

import com.syravel.chat.module.mine.EditUserInfoViewModel;
import com.syravel.chat.module.mine.EditUserInfoViewModel_AssistedFactory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Declares no bindings; it only ties EditUserInfoViewModel to ActivityRetainedComponent.class.
 */
@InstallIn({ActivityRetainedComponent.class})
@OriginatingElement(
        topLevelClass = EditUserInfoViewModel.class
)
@dagger.Module
public interface EditUserInfoViewModelModule {
  // With @Binds Dagger reuses the factory argument as the entry's value, so no instance is created
  // here; the @StringKey text must keep matching EditUserInfoViewModel's class name whenever that
  // class is renamed or moved.
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.mine.EditUserInfoViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(EditUserInfoViewModel_AssistedFactory factory);
}
