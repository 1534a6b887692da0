package app.mine.di;

import com.syravel.chat.module.mine.TransactionsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Fragment entry point, so it goes on FragmentComponent.class, not the activity-side ActivityComponent.class.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = TransactionsFragment.class
)
public interface TransactionsFragmentEntryPoint {
    void inject(TransactionsFragment transactionsFragment);
}
