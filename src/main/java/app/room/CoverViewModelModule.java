/*
 * Adds CoverViewModel's assisted factory to a Dagger map of ViewModel factories keyed by string,
 * installed in the activity-retained component so the binding lives across configuration changes.
 */
package app.room;

import com.syravel.chat.module.room.CoverViewModel;
import com.syravel.chat.module.room.CoverViewModel_AssistedFactory;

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
    topLevelClass = CoverViewModel.class
)
public interface CoverViewModelModule {
  /**
   * The key is CoverViewModel's fully qualified class name; Dagger rejects two bindings with the
   * same key in one map.
   */
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.room.CoverViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(CoverViewModel_AssistedFactory factory);
}
