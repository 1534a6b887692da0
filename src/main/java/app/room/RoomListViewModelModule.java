/*
 * Adds RoomListViewModel's assisted factory to Dagger's string-keyed map of ViewModel factories,
 * installed in the activity-retained component so the entry outlives configuration changes.
 */
package app.room;

import com.syravel.chat.module.room.RoomListViewModel;
import com.syravel.chat.module.room.RoomListViewModel_AssistedFactory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = RoomListViewModel.class
)
public interface RoomListViewModelModule {
  /**
   * The key is RoomListViewModel's fully qualified class name, and Dagger allows each key only
   * once per map.
   */
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.room.RoomListViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(RoomListViewModel_AssistedFactory factory);
}
