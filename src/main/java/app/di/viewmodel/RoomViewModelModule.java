package app.di.viewmodel;

import com.syravel.chat.viewmodel.RoomViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

@Module
@InstallIn(b.class)
@OriginatingElement(
    topLevelClass = RoomViewModel.class
)
public interface RoomViewModelModule {
}
