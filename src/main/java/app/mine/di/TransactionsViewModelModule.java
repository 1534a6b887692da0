/*
 * Dagger module for ActivityRetainedComponent that places TransactionsViewModel's assisted factory
 * into the ViewModelAssistedFactory map, keyed by that ViewModel's fully qualified class name.
 */
package app.mine.di;

import com.syravel.chat.module.mine.TransactionsViewModel;
import com.syravel.chat.module.mine.TransactionsViewModel_AssistedFactory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Declares no bindings; it only ties TransactionsViewModel to ActivityRetainedComponent.class.
 */
@InstallIn({ActivityRetainedComponent.class})
@OriginatingElement(
        topLevelClass = TransactionsViewModel.class
)
@dagger.Module
public interface TransactionsViewModelModule {
  // @Binds tells Dagger to use the supplied factory as the entry's value without building anything
  // new; the @StringKey string has to track TransactionsViewModel's class name, so a rename or
  // package move needs a matching change here.
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.mine.TransactionsViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(TransactionsViewModel_AssistedFactory factory);
}
