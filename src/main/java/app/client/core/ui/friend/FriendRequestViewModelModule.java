/*
 * Adds FriendRequestViewModel's assisted factory to the activity-retained component's map of
 * ViewModel factories, keyed by class name, for Hilt's ViewModel factory.
 */
package app.client.core.ui.friend;

import com.syravel.chat.module.friend.FriendRequestViewModel;
import com.syravel.chat.module.friend.FriendRequestViewModel_AssistedFactory;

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
 * Binds FriendRequestViewModel's assisted factory under its class name, for Hilt's ViewModel factory.
 */
@Module
@InstallIn(
    value = ActivityRetainedComponent.class
)
@OriginatingElement(
    topLevelClass = FriendRequestViewModel.class
)
public interface FriendRequestViewModelModule {
  /**
   * The string key must match the ViewModel's full class name for the lookup to find it, and a
   * second binding with the same key fails the Dagger build.
   */
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.friend.FriendRequestViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(FriendRequestViewModel_AssistedFactory factory);
}
