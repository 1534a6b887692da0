package app.di.viewmodel;

import com.syravel.chat.viewmodel.SettingViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

@Module
@InstallIn(b.class)
@OriginatingElement(
    topLevelClass = SettingViewModel.class
)
public interface SettingViewModelModule {
}
