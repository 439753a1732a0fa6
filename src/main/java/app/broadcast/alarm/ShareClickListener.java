/*
 * Opens the platform share dialog with a link to the current broadcast's detail page, built from
 * the broadcast id. Nothing happens without a broadcast, or when the share dialog cannot show link
 * content.
 */
package app.broadcast.alarm;

import android.net.Uri;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import de.greenrobot.tvguide.model.Broadcast;

public final class ShareClickListener implements View.OnClickListener {
    public final BroadcastDetailsView panel;

    public ShareClickListener(BroadcastDetailsView broadcastDetailsView) {
        this.panel = broadcastDetailsView;
    }

    @Override
    public final void onClick(View view) {
        BroadcastDetailsView broadcastDetailsView = this.panel;
        Broadcast br = broadcastDetailsView.broadcast;
        if (br == null) {
            return;
        }
        // The id goes unencoded into the slot parameter; for example, id 42 ends the link with
        // "slot=42".
        ShareLinkContent build = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("http://www.broadcasts.example/broadcastdetail.html?slot=" + br.getId()))
                .build();
        ShareDialog shareDialog = new ShareDialog(broadcastDetailsView.activity);
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(build);
        }
    }
}
