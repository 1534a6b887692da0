// Stand-in for the support library's Fragment (android.support.v4.app), which ARouter 1.5.2 (built on the support library; jetified to AndroidX in an Android build) tests navigated fragments against; the app's fragments are AndroidX ones, so only the class is needed.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
