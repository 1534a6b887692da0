package app.mine.di;

import com.syravel.chat.module.mine.EditUserInfoViewModel_AssistedFactory;

import app.account.UserRepository2;

import javax.inject.Provider;

/**
 * Takes only the user repository; get() forwards its Provider<...> holder without resolving it.
 */
public final class EditUserInfoViewModelAssistedFactory_Factory implements Provider {
    private final Provider<UserRepository2> countRepositoryProvider;

    public EditUserInfoViewModelAssistedFactory_Factory(Provider<UserRepository2> countRepositoryProvider) {
        this.countRepositoryProvider = countRepositoryProvider;
    }

    @Override
    public EditUserInfoViewModel_AssistedFactory get() {
        return newInstance(countRepositoryProvider);
    }

    /**
     * Static, so the assisted factory can be built from an existing Provider<UserRepository2> without
     * this class.
     */
    public static EditUserInfoViewModel_AssistedFactory newInstance(
            Provider<UserRepository2> countRepositoryProvider) {
        return new EditUserInfoViewModel_AssistedFactory(countRepositoryProvider);
    }
}
