package app.mine.di;

import com.syravel.chat.module.mine.TransactionsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.b.a.a;

/**
 * Installed on a.class like the other activity entry points; fragments use d.class.
 */
@GeneratedEntryPoint
@InstallIn(a.class)
@OriginatingElement(
        topLevelClass = TransactionsActivity.class
)
public interface TransactionsActivityEntryPoint {
    void inject(TransactionsActivity transactionsActivity);
}
