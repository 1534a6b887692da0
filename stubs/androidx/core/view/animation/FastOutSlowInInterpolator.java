// Stand-in for the FastOutSlowInInterpolator that SmartRefreshLayout's MaterialHeader names under
// androidx.core (no served AndroidX artifact holds it there): hands on to androidx.interpolator's.
package androidx.core.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
