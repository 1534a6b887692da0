/*
 * Dagger module, installed in the activity-retained component, that adds the nearby-list assisted
 * factory to a string-keyed map of ViewModel factories.
 */
package app.di.viewmodel;

import com.syravel.chat.viewmodel.NearListViewModel;
import com.syravel.chat.viewmodel.NearListViewModel_AssistedFactory;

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
    topLevelClass = NearListViewModel.class
)
public interface NearListViewModelModule {
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.viewmodel.NearListViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(NearListViewModel_AssistedFactory factory);
}
