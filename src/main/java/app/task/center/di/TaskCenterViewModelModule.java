package app.task.center.di;

import com.syravel.chat.module.task.MyTaskCenterViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

/**
 * Hilt module for MyTaskCenterViewModel.
 */
@dagger.Module
@InstallIn(b.class)
@OriginatingElement(topLevelClass = MyTaskCenterViewModel.class)
public interface TaskCenterViewModelModule {
}
