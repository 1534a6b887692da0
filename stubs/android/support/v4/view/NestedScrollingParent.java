// Stand-in for the Android support library's NestedScrollingParent: SmartRefreshLayout's AAR
// (io.github.scwang90 2.0.x) was compiled against it and no jetifier runs here, so the name
// is carried over to AndroidX's interface.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
