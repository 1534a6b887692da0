/*
 * Hilt entry point installed in the fragment component. Calling inject fills the @Inject members
 * of the given RegisterFragment from that component.
 */
package app.login;

import com.syravel.chat.module.login.RegisterFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RegisterFragment.class
)
public interface RegisterFragmentInjector {
  void inject(RegisterFragment registerFragment);
}
