package app.mine.di;

import android.app.Application;

import com.syravel.chat.module.mine.MyGoldCoinViewModel_AssistedFactory;

import app.account.RechargeRepository;

import m.b.a;

/**
 * Takes the same two dependencies as the transactions factory; get() passes both a<...> holders
 * through unresolved.
 */
public final class MyGoldCoinViewModelAssistedFactory_Factory implements a {
    private final a<Application> applicationProvider;

    private final a<RechargeRepository> walletRepositoryProvider;

    public MyGoldCoinViewModelAssistedFactory_Factory(a<Application> applicationProvider,
                                                        a<RechargeRepository> walletRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.walletRepositoryProvider = walletRepositoryProvider;
    }

    @Override
    public MyGoldCoinViewModel_AssistedFactory get() {
        return newInstance(applicationProvider, walletRepositoryProvider);
    }

    /**
     * Static, so a caller with its own a<...> values can build the factory; argument order matches
     * the constructor.
     */
    public static MyGoldCoinViewModel_AssistedFactory newInstance(
            a<Application> applicationProvider,
            a<RechargeRepository> walletRepositoryProvider) {
        return new MyGoldCoinViewModel_AssistedFactory(
                applicationProvider, walletRepositoryProvider);
    }
}
