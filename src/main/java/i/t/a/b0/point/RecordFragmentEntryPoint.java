/*
 * Declares the Hilt entry point in the fragment component through which RecordFragment is
 * injected; OriginatingElement links it to that fragment class.
 */
package i.t.a.b0.point;

import com.syravel.chat.module.point.RecordFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RecordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecordFragmentEntryPoint {
  void injectRecordFragment(RecordFragment fragment);
}
