/*
 * Adds FeedbackViewModel's assisted factory to Dagger's string-keyed map of ViewModel factories,
 * installed in the activity-retained component so the entry outlives configuration changes.
 */
package i.t.a.b0.setting;

import com.syravel.chat.module.setting.FeedbackViewModel;
import com.syravel.chat.module.setting.FeedbackViewModel_AssistedFactory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = FeedbackViewModel.class
)
public interface FeedbackViewModelModule {
  /**
   * The key is FeedbackViewModel's fully qualified class name, and Dagger allows each key only
   * once in the map.
   */
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.setting.FeedbackViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(FeedbackViewModel_AssistedFactory factory);
}
