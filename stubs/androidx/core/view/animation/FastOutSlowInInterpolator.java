// Stand-in for androidx legacy support-core-ui's FastOutSlowInInterpolator (SmartRefreshLayout's
// MaterialHeader animates with it; that library is not in the build): the same fast-out, slow-in
// curve, as a path interpolator.
package androidx.core.view.animation;

import android.view.animation.PathInterpolator;

public class FastOutSlowInInterpolator extends PathInterpolator {
    public FastOutSlowInInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
