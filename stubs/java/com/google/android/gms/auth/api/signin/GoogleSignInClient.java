// Stand-in for Google Sign-In com.google.android.gms.auth.api.signin.GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(GoogleSignInOptions options) {
        mOptions = options;
    }

    /** The host answers this intent (see GoogleSignIn for the action and the extras it reads back). */
    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra("serverClientId", mOptions.mServerClientId)
                .putExtra("requestEmail", mOptions.mRequestEmail);
    }

    /** No account is kept between sign-ins, so there is nothing to clear: the task is already done. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
