// Stand-in for the Facebook SDK com.facebook.login.LoginManager (no Facebook app or SDK init on the JVM).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * logInWithReadPermissions starts, for result with request code 64206, an intent with the action
 * "com.facebook.login.LOGIN" and the String list extra "permissions". The host answers it with a
 * result intent whose String extras are "token" and "userId"; CallbackManager.onActivityResult then
 * hands a LoginResult with that AccessToken to onSuccess. A String extra "error" goes to onError; a
 * result without "token" (or no result intent, or RESULT_CANCELED) goes to onCancel.
 */
public class LoginManager {

    private static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    private static final int REQUEST_CODE_LOGIN = 64206;
    private static final LoginManager sInstance = new LoginManager();

    private final Map<CallbackManager, FacebookCallback<LoginResult>> mCallbacks = new WeakHashMap<>();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallbacks.put(callbackManager, callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    /** No token is kept between logins, so there is nothing to clear. */
    public void logOut() {
    }

    /** Called by the CallbackManager that Factory.create() returns. */
    public boolean onActivityResult(CallbackManager callbackManager, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_LOGIN) {
            return false;
        }
        FacebookCallback<LoginResult> callback = mCallbacks.get(callbackManager);
        if (callback == null) {
            return true;
        }
        String error = data == null ? null : data.getStringExtra("error");
        String token = data == null ? null : data.getStringExtra("token");
        if (error != null) {
            callback.onError(new FacebookException(error));
        } else if (resultCode == Activity.RESULT_CANCELED || token == null) {
            callback.onCancel();
        } else {
            callback.onSuccess(new LoginResult(new AccessToken(token, data.getStringExtra("userId"))));
        }
        return true;
    }
}
