package app.common.core.injection.call;

import com.syravel.chat.module.call.CallLogActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the activity component; injectActivity fills CallLogActivity's injected members.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CallLogActivity.class
)
public interface CallLogActivityInjector {
  void injectActivity(CallLogActivity callLogActivity);
}
