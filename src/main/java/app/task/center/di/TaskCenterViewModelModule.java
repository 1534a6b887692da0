package app.task.center.di;

import com.syravel.chat.module.task.MyTaskCenterViewModel;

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
}
