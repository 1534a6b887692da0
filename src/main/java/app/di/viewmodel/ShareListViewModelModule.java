package app.di.viewmodel;

import com.syravel.chat.viewmodel.ShareListViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = ShareListViewModel.class
)
public interface ShareListViewModelModule {
}
