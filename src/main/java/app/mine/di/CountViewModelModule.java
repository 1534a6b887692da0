/*
 * Dagger module for ActivityRetainedComponent that puts CountViewModel's assisted factory into the
 * ViewModelAssistedFactory map under CountViewModel's fully qualified class name.
 */
package app.mine.di;

import com.syravel.chat.module.mine.CountViewModel;
import com.syravel.chat.module.mine.CountViewModel_AssistedFactory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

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
  // @Binds hands the given factory over as the map value with no wrapper; the string key has to
  // match CountViewModel's class name, so renaming or moving that class means updating it here.
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.mine.CountViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(CountViewModel_AssistedFactory factory);
}
