package app.channel.settings;

import android.widget.BaseAdapter;

/**
 * Base adapter for the channel order list.
 */
public abstract class ChannelBaseAdapter extends BaseAdapter {
}
