package app.mine.di;

import android.app.Application;

import com.syravel.chat.module.mine.TransactionsViewModel_AssistedFactory;

import app.account.RechargeRepository;

import javax.inject.Provider;

/**
 * get() passes both Provider<...> holders through unresolved, so the application and repository are not
 * fetched here.
 */
public final class TransactionsViewModelAssistedFactory_Factory implements Provider {
    private final Provider<Application> applicationProvider;

    private final Provider<RechargeRepository> walletRepositoryProvider;

    public TransactionsViewModelAssistedFactory_Factory(Provider<Application> applicationProvider,
                                                        Provider<RechargeRepository> walletRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.walletRepositoryProvider = walletRepositoryProvider;
    }

    @Override
    public TransactionsViewModel_AssistedFactory get() {
        return newInstance(applicationProvider, walletRepositoryProvider);
    }

    /**
     * Static, so a caller holding its own Provider<...> values can build the factory directly; argument
     * order matches the constructor.
     */
    public static TransactionsViewModel_AssistedFactory newInstance(
            Provider<Application> applicationProvider,
            Provider<RechargeRepository> walletRepositoryProvider) {
        return new TransactionsViewModel_AssistedFactory(
                applicationProvider, walletRepositoryProvider);
    }
}
