/*
 * A single shared click listener that opens the special-event activity from any view it is
 * attached to, using that view's context.
 */
package app.main.tabs;

import android.content.Intent;
import de.greenrobot.tvguide.activity.specialevent.SpecialEventActivity;
import android.view.View;

public final class SpecialEventOpener implements View.OnClickListener {
    public static final SpecialEventOpener instance = new SpecialEventOpener();

    @Override
    public final void onClick(final View view) {
        final SpecialEvent event = SpecialEvent.instance;
        final Intent i = new Intent(view.getContext(), SpecialEventActivity.class);
        view.getContext().startActivity(i);
    }
}
