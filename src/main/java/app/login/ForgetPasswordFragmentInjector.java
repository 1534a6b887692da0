/*
 * Hilt entry point installed in the fragment component. Calling inject fills the @Inject members
 * of the given ForgetPasswordFragment from the bindings of that component.
 */
package app.login;

import com.syravel.chat.module.login.ForgetPasswordFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ForgetPasswordFragment.class
)
public interface ForgetPasswordFragmentInjector {
  void inject(ForgetPasswordFragment forgetPasswordFragment);
}
