package i.t.a.b0.point;

import com.syravel.chat.module.point.RecordFragmentViewModel;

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
    topLevelClass = RecordFragmentViewModel.class
)
public interface RecordFragmentViewModelModule {
}
