package app.mine.di;

import android.app.Application;

import com.syravel.chat.module.mine.TransactionsViewModel_AssistedFactory;

import app.account.RechargeRepository;

import m.b.a;

/**
 * get() passes both a<...> holders through unresolved, so the application and repository are not
 * fetched here.
 */
public final class TransactionsViewModelAssistedFactory_Factory implements a {
    private final a<Application> applicationProvider;

    private final a<RechargeRepository> walletRepositoryProvider;

    public TransactionsViewModelAssistedFactory_Factory(a<Application> applicationProvider,
                                                        a<RechargeRepository> walletRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.walletRepositoryProvider = walletRepositoryProvider;
    }

    @Override
    public TransactionsViewModel_AssistedFactory get() {
        return newInstance(applicationProvider, walletRepositoryProvider);
    }

    /**
     * Static, so a caller holding its own a<...> values can build the factory directly; argument
     * order matches the constructor.
     */
    public static TransactionsViewModel_AssistedFactory newInstance(
            a<Application> applicationProvider,
            a<RechargeRepository> walletRepositoryProvider) {
        return new TransactionsViewModel_AssistedFactory(
                applicationProvider, walletRepositoryProvider);
    }
}
