package app.common.core.injection.call;

import com.syravel.chat.module.call.CallLogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the fragment component; injectFragment fills CallLogFragment's injected members.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CallLogFragment.class
)
public interface CallLogFragmentInjector {
  void injectFragment(CallLogFragment callLogFragment);
}
