/*
 * Binds TeaserFragment's recyclerView and textViewTime from its root view by id, and unbind()
 * clears both fields and the target. TeaserFragment keeps this unbinder from onCreateView and runs
 * it in onDestroyView.
 */
package de.greenrobot.tvguide.activity.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.greenrobot.tvguide.R;

import butterknife.internal.Utils;

public class TeaserFragment_ViewBinding implements Unbinder {
    public TeaserFragment target;

    public TeaserFragment_ViewBinding(TeaserFragment teaserFragment, View view) {
        this.target = teaserFragment;
        teaserFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerViewTeaser, "field 'recyclerView'", RecyclerView.class);
        teaserFragment.textViewTime = Utils.findRequiredViewAsType(view, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws instead.
        TeaserFragment teaserFragment = this.target;
        if (teaserFragment != null) {
            this.target = null;
            teaserFragment.recyclerView = null;
            teaserFragment.textViewTime = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
