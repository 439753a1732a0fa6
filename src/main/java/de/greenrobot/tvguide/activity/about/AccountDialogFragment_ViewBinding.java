/*
 * Butter Knife binder for AccountDialogFragment: the constructor fills the title, account text,
 * sign-in-or-out button, skip button and privacy text fields from the inflated view. unbind nulls
 * them once and then refuses a second call.
 */
package de.greenrobot.tvguide.activity.about;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import de.greenrobot.tvguide.R;

import butterknife.internal.Utils;

public final class AccountDialogFragment_ViewBinding implements Unbinder {
  public AccountDialogFragment target;

  @UiThread
  public AccountDialogFragment_ViewBinding(AccountDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // name identifies the field in the message.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textView_accountTitle, "field 'textTitle'", TextView.class);
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.textView_account, "field 'textAccount'", TextView.class);
    target.buttonSignInOrOut = Utils.findRequiredViewAsType(source, R.id.button_accountSignInOrOut, "field 'buttonSignInOrOut'", Button.class);
    target.buttonSkipSignIn = Utils.findRequiredViewAsType(source, R.id.button_accountSkipSignIn, "field 'buttonSkipSignIn'", Button.class);
    target.textPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.textView_accountPrivacyPolicy, "field 'textPrivacyPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDialogFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields of a fragment that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null and must not be used until a new binding is
    // made.
    target.textTitle = null;
    target.textAccount = null;
    target.buttonSignInOrOut = null;
    target.buttonSkipSignIn = null;
    target.textPrivacyPolicy = null;
  }
}
