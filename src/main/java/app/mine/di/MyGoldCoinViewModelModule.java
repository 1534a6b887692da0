package app.mine.di;

import com.syravel.chat.module.mine.MyGoldCoinViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

/**
 * Adds no bindings; it only ties MyGoldCoinViewModel to b.class.
 */
@InstallIn({b.class})
@OriginatingElement(
        topLevelClass = MyGoldCoinViewModel.class
)
@dagger.Module
public interface MyGoldCoinViewModelModule {
}
