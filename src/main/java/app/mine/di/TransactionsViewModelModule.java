package app.mine.di;

import com.syravel.chat.module.mine.TransactionsViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Declares no bindings; it only ties TransactionsViewModel to ActivityRetainedComponent.class.
 */
@InstallIn({ActivityRetainedComponent.class})
@OriginatingElement(
        topLevelClass = TransactionsViewModel.class
)
@dagger.Module
public interface TransactionsViewModelModule {
}
