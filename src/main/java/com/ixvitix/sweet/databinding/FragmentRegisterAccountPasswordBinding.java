/*
 * Exposes the account-and-password registration views as public final fields after finding them by
 * id in the inflated layout. Inflating goes through inflate, which can add the root to a parent,
 * and then through bind. bind also accepts a root inflated by other means. Each field is checked
 * for null once at bind time, and a missing view aborts with a NullPointerException before an
 * instance is created.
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

public final class FragmentRegisterAccountPasswordBinding implements ViewBinding {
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

  private FragmentRegisterAccountPasswordBinding(@NonNull NestedScrollView rootView,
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
  public static FragmentRegisterAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the parent's layout
    // params while letting the caller choose whether to attach. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_account_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterAccountPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here, leaving id on the view that was not found, and the return
    // below runs only after all seven views are found. A layout without pwd_error_tv fails on the
    // last check, after six successful lookups.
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

      // Casting requires the root to be a NestedScrollView; otherwise ClassCastException is
      // thrown.
      return new FragmentRegisterAccountPasswordBinding((NestedScrollView) rootView, accountErrorTv,
          accountEt, confirmEt, nextTv, passwordEt, pwdErrorAgainTv, pwdErrorTv);
    }
    // Only reached via break; the id is resolved to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
