package app.mine.di;

import com.syravel.chat.module.mine.MyGoldCoinViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Adds no bindings; it only ties MyGoldCoinViewModel to ActivityRetainedComponent.class.
 */
@InstallIn({ActivityRetainedComponent.class})
@OriginatingElement(
        topLevelClass = MyGoldCoinViewModel.class
)
@dagger.Module
public interface MyGoldCoinViewModelModule {
}
