/*
 * Hilt entry point installed in the fragment component. Calling inject fills the @Inject members
 * of the given PwdLoginFragment from that component.
 */
package app.login;

import com.syravel.chat.module.login.PwdLoginFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PwdLoginFragment.class
)
public interface PwdLoginFragmentInjector {
  void inject(PwdLoginFragment pwdLoginFragment);
}
