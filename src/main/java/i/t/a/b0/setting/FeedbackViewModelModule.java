package i.t.a.b0.setting;

import com.syravel.chat.module.setting.FeedbackViewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Empty module installed in the activity-retained component, which outlives configuration changes.
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = FeedbackViewModel.class
)
public interface FeedbackViewModelModule {
}
