package app.di.viewmodel;

import com.syravel.chat.viewmodel.RoomViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = RoomViewModel.class
)
public interface RoomViewModelModule {
}
