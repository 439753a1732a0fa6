/*
 * Finds each of the sync dialog's five views by id under the given root and stores it in the
 * matching public field of the target fragment. unbind nulls those fields and the binding's own
 * target.
 */
package de.greenrobot.tvguide.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.greenrobot.tvguide.R;

public class ChannelSyncDialogFragment_ViewBinding implements Unbinder {
  public ChannelSyncDialogFragment target;

  public ChannelSyncDialogFragment_ViewBinding(ChannelSyncDialogFragment target, View source) {
    this.target = target;

    target.textServerDetails = Utils.findRequiredViewAsType(source, R.id.textViewDialogSyncServerDetails, "field 'textServerDetails'", TextView.class);
    target.textClientDetails = Utils.findRequiredViewAsType(source, R.id.textViewDialogSyncClientDetails, "field 'textClientDetails'", TextView.class);
    target.buttonUseServerData = Utils.findRequiredViewAsType(source, R.id.buttonDialogSyncUseServerData, "field 'buttonUseServerData'", Button.class);
    target.buttonUseClientData = Utils.findRequiredViewAsType(source, R.id.buttonDialogSyncUseClientData, "field 'buttonUseClientData'", Button.class);
    target.buttonDisableSync = Utils.findRequiredViewAsType(source, R.id.buttonDialogSyncDisable, "field 'buttonDisableSync'", Button.class);
  }

  @Override
  public void unbind() {
    ChannelSyncDialogFragment target = this.target;
    // target is set to null by the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textServerDetails = null;
    target.textClientDetails = null;
    target.buttonUseServerData = null;
    target.buttonUseClientData = null;
    target.buttonDisableSync = null;
  }
}
