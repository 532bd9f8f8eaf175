// Stand-in for Google Sign-In com.google.android.gms.auth.api.signin.GoogleSignIn (no Play services on the JVM).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The sign-in intent has the action "com.google.android.gms.auth.GOOGLE_SIGN_IN" and carries the
 * extras "serverClientId" (String) and "requestEmail" (boolean). The host that answers it puts the
 * account in the result intent's String extras "id" (required) and "idToken" (any others are ignored).
 * A result without "id" (or no result intent) fails with ApiException status 12501 (sign-in cancelled).
 */
public final class GoogleSignIn {

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"));
        }
        return Tasks.forResult(new GoogleSignInAccount(id, data.getStringExtra("idToken")));
    }
}
