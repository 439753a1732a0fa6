/*
 * Connects the view fields of PrivacyAndConsentDialog to views in the inflated dialog layout and
 * clears them again. The constructor looks up each id in the source view and assigns the result to
 * the matching field, checking the type for the TextView and Button fields; unbind nulls the same
 * fields and works only once per binding.
 */
package de.greenrobot.tvguide.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.greenrobot.tvguide.R;

public class PrivacyAndConsentDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already released.
   */
  public PrivacyAndConsentDialog target;

  @UiThread
  public PrivacyAndConsentDialog_ViewBinding(PrivacyAndConsentDialog target, View source) {
    this.target = target;

    // A missing id makes findRequiredView throw, with the quoted field name in its message.
    target.progressBar = Utils.findRequiredView(source, R.id.progressBarPrivacy, "field 'progressBar'");
    target.titleView = Utils.findRequiredView(source, R.id.textViewDialogPrivacyTitle, "field 'titleView'");
    // findRequiredViewAsType also checks the found view against the given class.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textViewDialogPrivacyText, "field 'textView'", TextView.class);
    target.buttonTryAgain = Utils.findRequiredView(source, R.id.buttonDialogPrivacyTryAgain, "field 'buttonTryAgain'");
    target.buttonMadvertiseSettings = Utils.findRequiredViewAsType(source, R.id.buttonDialogPrivacySettings, "field 'buttonMadvertiseSettings'", Button.class);
    target.buttonPersonalized = Utils.findRequiredViewAsType(source, R.id.buttonDialogPrivacyPersonalized, "field 'buttonPersonalized'", Button.class);
    target.buttonNonPersonalized = Utils.findRequiredViewAsType(source, R.id.buttonDialogPrivacyNonPersonalized, "field 'buttonNonPersonalized'", Button.class);
    target.buttonDisableAds = Utils.findRequiredViewAsType(source, R.id.buttonDialogPrivacyDisableAds, "field 'buttonDisableAds'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyAndConsentDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy after
    // onDestroyView.
    target.progressBar = null;
    target.titleView = null;
    target.textView = null;
    target.buttonTryAgain = null;
    target.buttonMadvertiseSettings = null;
    target.buttonPersonalized = null;
    target.buttonNonPersonalized = null;
    target.buttonDisableAds = null;
  }
}
