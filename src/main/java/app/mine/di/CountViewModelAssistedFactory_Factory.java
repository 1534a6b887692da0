package app.mine.di;

import com.syravel.chat.module.mine.CountViewModel_AssistedFactory;

import app.account.UserRepository2;

import m.b.a;

/**
 * Needs only the user repository; get() forwards its a<...> holder without resolving it.
 */
public final class CountViewModelAssistedFactory_Factory implements a {
    private final a<UserRepository2> countRepositoryProvider;

    public CountViewModelAssistedFactory_Factory(a<UserRepository2> countRepositoryProvider) {
        this.countRepositoryProvider = countRepositoryProvider;
    }

    @Override
    public CountViewModel_AssistedFactory get() {
        return newInstance(countRepositoryProvider);
    }

    /**
     * Static entry that builds the assisted factory from a caller-supplied a<UserRepository2>.
     */
    public static CountViewModel_AssistedFactory newInstance(
            a<UserRepository2> countRepositoryProvider) {
        return new CountViewModel_AssistedFactory(countRepositoryProvider);
    }
}
