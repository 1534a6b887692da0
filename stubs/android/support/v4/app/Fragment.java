// Stand-in for the old support library's Fragment (not in this AndroidX build): ARouter 1.5.2's
// classes test a route's fragment against it (after android.app.Fragment) to hand it the route's
// extras. No AndroidX fragment is one, so a fragment route's instance comes back as built.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    public void setArguments(Bundle args) {
    }
}
