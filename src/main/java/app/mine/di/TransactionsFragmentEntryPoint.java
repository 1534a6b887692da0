package app.mine.di;

import com.syravel.chat.module.mine.TransactionsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.b.a.d;

/**
 * Fragment entry point, so it goes on d.class, not the activity-side a.class.
 */
@GeneratedEntryPoint
@InstallIn(d.class)
@OriginatingElement(
        topLevelClass = TransactionsFragment.class
)
public interface TransactionsFragmentEntryPoint {
    void inject(TransactionsFragment transactionsFragment);
}
