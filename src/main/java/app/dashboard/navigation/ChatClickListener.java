/*
 * Opens the chat screen for one broadcast when its view is tapped, passing the broadcast id as a
 * long extra named broadcast; both the intent and the launch use the tapped view's context.
 */
package app.dashboard.navigation;

import android.content.Context;
import de.greenrobot.pgchat.client.ChatActivity;
import android.content.Intent;
import android.view.View;

import de.greenrobot.tvguide.model.Broadcast;

public final class ChatClickListener implements View.OnClickListener {
    public final Broadcast broadcast;

    public ChatClickListener(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public final void onClick(View view) {
        Broadcast broadcast = this.broadcast;
        Context context = view.getContext();
        long broadcastId = broadcast.getId();
        Intent intent = new Intent(view.getContext(), ChatActivity.class);
        intent.putExtra("broadcast", broadcastId);
        context.startActivity(intent);
    }
}
