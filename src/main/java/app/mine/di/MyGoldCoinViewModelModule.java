/*
 * Dagger module installed in ActivityRetainedComponent that registers MyGoldCoinViewModel's
 * assisted factory in the ViewModelAssistedFactory map under a string key.
 */
package app.mine.di;

import com.syravel.chat.module.mine.MyGoldCoinViewModel;
import com.syravel.chat.module.mine.MyGoldCoinViewModel_AssistedFactory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Adds no bindings; it only ties MyGoldCoinViewModel to ActivityRetainedComponent.class.
 */
@InstallIn({ActivityRetainedComponent.class})
@OriginatingElement(
        topLevelClass = MyGoldCoinViewModel.class
)
@dagger.Module
public interface MyGoldCoinViewModelModule {
  // The abstract @Binds method lets Dagger store the passed factory directly as the map value; its
  // key is MyGoldCoinViewModel's fully qualified class name, which has to be updated here if that
  // class is renamed or moved.
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.mine.MyGoldCoinViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(MyGoldCoinViewModel_AssistedFactory factory);
}
