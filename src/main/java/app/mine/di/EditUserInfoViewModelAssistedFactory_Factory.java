package app.mine.di;

import com.syravel.chat.module.mine.EditUserInfoViewModel_AssistedFactory;

import app.account.UserRepository2;

import m.b.a;

/**
 * Takes only the user repository; get() forwards its a<...> holder without resolving it.
 */
public final class EditUserInfoViewModelAssistedFactory_Factory implements a {
    private final a<UserRepository2> countRepositoryProvider;

    public EditUserInfoViewModelAssistedFactory_Factory(a<UserRepository2> countRepositoryProvider) {
        this.countRepositoryProvider = countRepositoryProvider;
    }

    @Override
    public EditUserInfoViewModel_AssistedFactory get() {
        return newInstance(countRepositoryProvider);
    }

    /**
     * Static, so the assisted factory can be built from an existing a<UserRepository2> without
     * this class.
     */
    public static EditUserInfoViewModel_AssistedFactory newInstance(
            a<UserRepository2> countRepositoryProvider) {
        return new EditUserInfoViewModel_AssistedFactory(countRepositoryProvider);
    }
}
