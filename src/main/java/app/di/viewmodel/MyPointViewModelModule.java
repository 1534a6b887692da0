package app.di.viewmodel;

import com.syravel.chat.viewmodel.MyPointViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = MyPointViewModel.class
)
public interface MyPointViewModelModule {
}
