package app.mine.di;

import android.app.Application;

import com.syravel.chat.module.mine.MyGoldCoinViewModel_AssistedFactory;

import app.account.RechargeRepository;

import javax.inject.Provider;

/**
 * Takes the same two dependencies as the transactions factory; get() passes both Provider<...> holders
 * through unresolved.
 */
public final class MyGoldCoinViewModelAssistedFactory_Factory implements Provider {
    private final Provider<Application> applicationProvider;

    private final Provider<RechargeRepository> walletRepositoryProvider;

    public MyGoldCoinViewModelAssistedFactory_Factory(Provider<Application> applicationProvider,
                                                        Provider<RechargeRepository> walletRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.walletRepositoryProvider = walletRepositoryProvider;
    }

    @Override
    public MyGoldCoinViewModel_AssistedFactory get() {
        return newInstance(applicationProvider, walletRepositoryProvider);
    }

    /**
     * Static, so a caller with its own Provider<...> values can build the factory; argument order matches
     * the constructor.
     */
    public static MyGoldCoinViewModel_AssistedFactory newInstance(
            Provider<Application> applicationProvider,
            Provider<RechargeRepository> walletRepositoryProvider) {
        return new MyGoldCoinViewModel_AssistedFactory(
                applicationProvider, walletRepositoryProvider);
    }
}
