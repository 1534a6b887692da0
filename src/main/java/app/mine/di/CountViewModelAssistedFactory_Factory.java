package app.mine.di;

import com.syravel.chat.module.mine.CountViewModel_AssistedFactory;

import app.account.UserRepository2;

import javax.inject.Provider;

/**
 * Needs only the user repository; get() forwards its Provider<...> holder without resolving it.
 */
public final class CountViewModelAssistedFactory_Factory implements Provider {
    private final Provider<UserRepository2> countRepositoryProvider;

    public CountViewModelAssistedFactory_Factory(Provider<UserRepository2> countRepositoryProvider) {
        this.countRepositoryProvider = countRepositoryProvider;
    }

    @Override
    public CountViewModel_AssistedFactory get() {
        return newInstance(countRepositoryProvider);
    }

    /**
     * Static entry that builds the assisted factory from a caller-supplied Provider<UserRepository2>.
     */
    public static CountViewModel_AssistedFactory newInstance(
            Provider<UserRepository2> countRepositoryProvider) {
        return new CountViewModel_AssistedFactory(countRepositoryProvider);
    }
}
