/* Stand-in for Facebook Login (com.facebook.android:facebook-login; the login screen needs the Facebook app or a web login with a real app id): login is unavailable here, so every login attempt ends in the callback's onError and the app runs its own failure path. */
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    LoginManager() {}

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** No login screen can run here: the registered callback gets onError on the main thread. */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
            target.onError(new FacebookException("Facebook login is not available")));
    }

    public void logOut() {}
}
