/*
 * Dagger module, installed in the activity-retained component, that adds the share-list assisted
 * factory to a string-keyed map of ViewModel factories.
 */
package app.di.viewmodel;

import com.syravel.chat.viewmodel.ShareListViewModel;
import com.syravel.chat.viewmodel.ShareListViewModel_AssistedFactory;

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
    topLevelClass = ShareListViewModel.class
)
public interface ShareListViewModelModule {
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.viewmodel.ShareListViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(ShareListViewModel_AssistedFactory factory);
}
