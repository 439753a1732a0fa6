/*
 * Butter Knife binder for PelbeLorFragment: the constructor looks up each view by id in the
 * inflated layout and stores it in the matching fragment field, and unbind nulls those fields
 * again. It must be unbound exactly once, after which the target reference is dropped.
 */
package de.greenrobot.tvguide.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.greenrobot.tvguide.R;

import butterknife.internal.Utils;

public class PelbeLorFragment_ViewBinding implements Unbinder {
  public PelbeLorFragment target;

  @UiThread
  public PelbeLorFragment_ViewBinding(PelbeLorFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout; the quoted field name goes
    // into that error message.
    target.buttonColorSetting = Utils.findRequiredView(source, R.id.containerDialogGenresColorSetting, "field 'buttonColorSetting'");
    target.textColorSetting = Utils.findRequiredViewAsType(source, R.id.textViewDialogGenresColorSetting, "field 'textColorSetting'", TextView.class);
    target.textLegendTitle = Utils.findRequiredViewAsType(source, R.id.textViewDialogGenresLegendTitle, "field 'textLegendTitle'", TextView.class);
    target.buttonReset = Utils.findRequiredViewAsType(source, R.id.buttonDialogGenresResetColors, "field 'buttonReset'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewDialogGenres, "field 'recyclerView'", RecyclerView.class);
    target.textEmptyColors = Utils.findRequiredViewAsType(source, R.id.textViewDialogGenresEmptyColors, "field 'textEmptyColors'", TextView.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.buttonDialogGenres, "field 'buttonOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PelbeLorFragment target = this.target;
    // A second unbind fails here instead of silently clearing fields on a fragment that may
    // already hold a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binder no longer refers to the fragment
    // once unbind returns.
    this.target = null;

    // The fragment's view fields become null here, which is why code such as refreshColors must
    // not run after onDestroyView.
    target.buttonColorSetting = null;
    target.textColorSetting = null;
    target.textLegendTitle = null;
    target.buttonReset = null;
    target.recyclerView = null;
    target.textEmptyColors = null;
    target.buttonOk = null;
  }
}
