/*
 * Hilt module, installed in the activity-retained component, that adds the MyTaskCenterViewModel
 * factory to a map of view-model factories keyed by class name.
 */
package app.task.center.di;

import com.syravel.chat.module.task.MyTaskCenterViewModel;
import com.syravel.chat.module.task.MyTaskCenterViewModel_AssistedFactory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Hilt module for MyTaskCenterViewModel.
 */
@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(topLevelClass = MyTaskCenterViewModel.class)
public interface TaskCenterViewModelModule {
  /**
   * Binds rather than provides: the existing assisted factory is exposed as a
   * ViewModelAssistedFactory under a key string equal to the view model's fully qualified class
   * name.
   */
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.task.MyTaskCenterViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(MyTaskCenterViewModel_AssistedFactory factory);
}
