// Stand-in for RongCloud IM (not served): a fragment set up by a rong:// uri
// (rong://<package>/conversation/<type>?targetId=..., rong://<package>/conversationlist?<type>=...).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class UriFragment extends Fragment {
    public static final String RONG_URI = "RONG_URI";
    private Uri mUri;

    public void setUri(Uri uri) {
        this.mUri = uri;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            if (!isStateSaved()) setArguments(args);
        }
        args.putParcelable(RONG_URI, uri);
    }

    public Uri getUri() {
        if (mUri == null && getArguments() != null) mUri = getArguments().getParcelable(RONG_URI);
        return mUri;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return view == null ? null : (T) view.findViewById(id);
    }

    /** A view id by its resource name in the app, or 0. */
    protected int idOf(String name) {
        return requireContext().getResources().getIdentifier(name, "id", requireContext().getPackageName());
    }

    /** A layout by its resource name in the app, or 0. */
    protected int layoutOf(String name) {
        return requireContext().getResources().getIdentifier(name, "layout", requireContext().getPackageName());
    }

    public boolean onBackPressed() {
        return false;
    }
}
