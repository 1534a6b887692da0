/*
 * Hilt entry point, installed in the activity component, through which a MyTaskCenterActivity
 * receives its injected fields.
 */
package app.task.center.di;

import com.syravel.chat.module.task.MyTaskCenterActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Activity entry point for member injection.
 */
@OriginatingElement(topLevelClass = MyTaskCenterActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TaskCenterActivityEntryPoint {
    /**
     * Fills the given activity's injectable fields from the activity-scoped graph.
     */
    void injectMembers(MyTaskCenterActivity activity);
}
