package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.greenrobot.tvguide.R;

/**
 * View binding of the broadcast details layout (fragment_broadcast_details): its root and the views the details
 * code reaches through the binding.
 */
public final class AppSettingsBinding {
    public final ViewGroup root;
    public final LinearLayout containerVideoAttributes;
    public final View castMore;
    public final View crewMore;

    /**
     * findViewById yields null for an id the layout lacks, so a missing view fails only when it is
     * used.
     */
    public AppSettingsBinding(ViewGroup root) {
        this.root = root;
        containerVideoAttributes = root.findViewById(R.id.containerVideoAttributes);
        castMore = root.findViewById(R.id.buttonViewAllActors);
        crewMore = root.findViewById(R.id.buttonViewAllContributors);
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent, so the ids are then looked up
     * in the parent. The root must be a ViewGroup or the cast fails.
     */
    public static AppSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AppSettingsBinding((ViewGroup) inflater.inflate(R.layout.fragment_broadcast_details, parent, attachToParent));
    }
}
