/* Stand-in for Google Sign-In (com.google.android.gms:play-services-auth; needs Play services): sign-in is unavailable here, so the result of the sign-in screen is always a failed task (ApiException, SIGN_IN_FAILED) and the app runs its own failure path. */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The intent of Play services' sign-in screen; nothing here answers it with an account. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
            .setPackage("com.google.android.gms")
            .putExtra("config.packageName", context.getPackageName());
    }

    public GoogleSignInOptions getOptions() { return options; }
}
