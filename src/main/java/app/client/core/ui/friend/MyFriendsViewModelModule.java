/*
 * Adds MyFragmentsViewModel's assisted factory to the activity-retained component's map of
 * ViewModel factories, keyed by class name, for Hilt's ViewModel factory.
 */
package app.client.core.ui.friend;

import com.syravel.chat.module.friend.MyFragmentsViewModel;
import com.syravel.chat.module.friend.MyFragmentsViewModel_AssistedFactory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Binds MyFragmentsViewModel's assisted factory under its class name, for Hilt's ViewModel factory.
 */
@Module
@InstallIn(
    value = ActivityRetainedComponent.class
)
@OriginatingElement(
    topLevelClass = MyFragmentsViewModel.class
)
public interface MyFriendsViewModelModule {
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.friend.MyFragmentsViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(MyFragmentsViewModel_AssistedFactory factory);
}
