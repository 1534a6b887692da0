package app.mine.di;

import com.syravel.chat.module.mine.TransactionsViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import j.a.b.a.b;

/**
 * Declares no bindings; it only ties TransactionsViewModel to b.class.
 */
@InstallIn({b.class})
@OriginatingElement(
        topLevelClass = TransactionsViewModel.class
)
@dagger.Module
public interface TransactionsViewModelModule {
}
