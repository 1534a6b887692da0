package com.syravel.chat.module.authentication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component for AuthenticationActivity, in the shape of the other
 * activity entry points.
 */
@OriginatingElement(
    topLevelClass = AuthenticationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AuthenticationActivityEntryPoint {
  void injectAuthenticationActivity(AuthenticationActivity activity);
}
