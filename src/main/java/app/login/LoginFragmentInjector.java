/*
 * Hilt entry point in the fragment component. Calling inject fills the @Inject members of the
 * given LoginFragment from that component.
 */
package app.login;

import com.syravel.chat.module.login.LoginFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LoginFragment.class
)
public interface LoginFragmentInjector {
  void inject(LoginFragment loginFragment);
}
