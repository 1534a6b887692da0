/*
 * Acts as a javax.inject Provider of FeedbackViewModel_AssistedFactory, keeping the
 * SafetyRepository provider given at construction and passing it to each new factory.
 */
package i.t.a.b0.setting;

import com.syravel.chat.module.setting.FeedbackViewModel_AssistedFactory;

import app.account.SafetyRepository;

import javax.inject.Provider;

public final class FeedbackViewModelAssistedFactoryFactory implements Provider {
  /**
   * Returns the new instance of {@link FeedbackViewModel_AssistedFactory}.
   */
  public static FeedbackViewModel_AssistedFactory newInstance(Provider<SafetyRepository> commonRepositoryProvider) {
    // Only the repository provider is passed here; unlike the other view model factories, this one
    // takes no Application provider.
    return new FeedbackViewModel_AssistedFactory(commonRepositoryProvider);
  }

  @Override
  public FeedbackViewModel_AssistedFactory get() {
    // Builds a new factory on every call; nothing is kept between calls.
    return newInstance(commonRepositoryProvider);
  }

  private final Provider<SafetyRepository> commonRepositoryProvider;

  public FeedbackViewModelAssistedFactoryFactory(Provider<SafetyRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }
}
