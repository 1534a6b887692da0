package app.location.permission;

import com.syravel.chat.module.discover.NearListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the fragment component; injectFragment fills NearListFragment's injected members.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = NearListFragment.class
)
public interface NearListFragmentInjector {
  void injectFragment(NearListFragment nearListFragment);
}
