/*
 * Declares the Hilt entry point in the fragment component through which CoverListFragment has its
 * dependencies injected; OriginatingElement links the interface back to that fragment class.
 */
package app.room;

import com.syravel.chat.module.room.CoverListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CoverListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CoverListFragmentEntryPoint {
  void injectCoverListFragment(CoverListFragment fragment);
}
