package app.di.viewmodel;

import com.syravel.chat.viewmodel.MyPointViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

@Module
@InstallIn(b.class)
@OriginatingElement(
    topLevelClass = MyPointViewModel.class
)
public interface MyPointViewModelModule {
}
