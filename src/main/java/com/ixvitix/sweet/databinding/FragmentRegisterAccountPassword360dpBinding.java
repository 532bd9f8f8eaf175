/*
 * Maps the 360dp account-and-password layout onto seven typed fields under a NestedScrollView
 * root: three EditText inputs and four TextViews. The two inflate overloads build the view tree
 * and pass it to bind, and bind can also be used alone on an already inflated root. An instance
 * exists only when all seven ids resolve, so callers may use the fields without null checks.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class FragmentRegisterAccountPassword360dpBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView accountErrorTv;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final EditText confirmEt;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView pwdErrorAgainTv;

  @NonNull
  public final TextView pwdErrorTv;

  private FragmentRegisterAccountPassword360dpBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView accountErrorTv, @NonNull EditText accountEt, @NonNull EditText confirmEt,
      @NonNull TextView nextTv, @NonNull EditText passwordEt, @NonNull TextView pwdErrorAgainTv,
      @NonNull TextView pwdErrorTv) {
    this.rootView = rootView;
    this.accountErrorTv = accountErrorTv;
    this.accountEt = accountEt;
    this.confirmEt = confirmEt;
    this.nextTv = nextTv;
    this.passwordEt = passwordEt;
    this.pwdErrorAgainTv = pwdErrorAgainTv;
    this.pwdErrorTv = pwdErrorTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterAccountPassword360dpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterAccountPassword360dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only contributes layout params and the next lines do
    // the attaching. Calling with attachToParent true but a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register_account_password_360dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterAccountPassword360dpBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path knows which view was missing.
    int id;
    // Lookups go in declaration order and stop at the first null. If account_et and confirm_et
    // resolve but next_tv does not, the exception names next_tv and the remaining ids are never
    // checked.
    missingId: {
      id = R.id.account_error_tv;
      TextView accountErrorTv = rootView.findViewById(id);
      if (accountErrorTv == null) {
        break missingId;
      }

      id = R.id.account_et;
      EditText accountEt = rootView.findViewById(id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.confirm_et;
      EditText confirmEt = rootView.findViewById(id);
      if (confirmEt == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.pwd_error_again_tv;
      TextView pwdErrorAgainTv = rootView.findViewById(id);
      if (pwdErrorAgainTv == null) {
        break missingId;
      }

      id = R.id.pwd_error_tv;
      TextView pwdErrorTv = rootView.findViewById(id);
      if (pwdErrorTv == null) {
        break missingId;
      }

      return new FragmentRegisterAccountPassword360dpBinding((NestedScrollView) rootView,
          accountErrorTv, accountEt, confirmEt, nextTv, passwordEt, pwdErrorAgainTv, pwdErrorTv);
    }
    // Converts the failing id to its resource name, which is then thrown inside a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
