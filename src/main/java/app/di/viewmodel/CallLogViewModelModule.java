/*
 * Dagger module, installed in the activity-retained component, that adds the call log assisted
 * factory to a string-keyed map of ViewModel factories.
 */
package app.di.viewmodel;

import com.syravel.chat.viewmodel.CallLogViewModel;
import com.syravel.chat.viewmodel.CallLogViewModel_AssistedFactory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = CallLogViewModel.class
)
public interface CallLogViewModelModule {
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.viewmodel.CallLogViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(CallLogViewModel_AssistedFactory factory);
}
