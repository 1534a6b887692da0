package app.room;

import com.syravel.chat.module.room.VoiceLiveViewModel;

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
    topLevelClass = VoiceLiveViewModel.class
)
public interface VoiceLiveViewModelModule {
}
