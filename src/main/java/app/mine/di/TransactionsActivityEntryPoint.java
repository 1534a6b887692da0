package app.mine.di;

import com.syravel.chat.module.mine.TransactionsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Installed on ActivityComponent.class like the other activity entry points; fragments use FragmentComponent.class.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = TransactionsActivity.class
)
public interface TransactionsActivityEntryPoint {
    void inject(TransactionsActivity transactionsActivity);
}
