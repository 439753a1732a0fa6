package app.main.tabs;

import android.content.Intent;
import android.view.View;

import de.greenrobot.tvguide.activity.specialevent.SpecialEventActivity;

public final class SpecialEventOpener implements View.OnClickListener {
    public static final SpecialEventOpener instance = new SpecialEventOpener();

    @Override
    public final void onClick(final View view) {
        final SpecialEvent event = SpecialEvent.instance;
        final Intent i = new Intent(view.getContext(), SpecialEventActivity.class);
        view.getContext().startActivity(i);
    }
}
