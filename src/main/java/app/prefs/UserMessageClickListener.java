/*
 * Performs the OK action of a user message when its dialog's positive button is pressed, choosing
 * the branch by the action's enum ordinal. Depending on the ordinal, it finishes the hosting
 * activity, opens the store, opens the message's URL, opens the premium section of the about
 * screen, or finishes and then does one of these. Any exception is recorded and logged rather than
 * propagated.
 */
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.core.Log;
import app.util.Analytics;
import de.greenrobot.tvguide.activity.about.AboutActivity;
import de.greenrobot.tvguide.transfer.AppSettings.UserMessageTO;

public final class UserMessageClickListener implements DialogInterface.OnClickListener {
    public final AppSettingsCache.UserMessageDialog dialog;
    public final UserMessageTO userMessage;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Fragment dialog = this.dialog;
        UserMessageTO userMessage = this.userMessage;
        // A message without an okAction does nothing beyond closing the dialog.
        if (userMessage.hasOkAction()) {
            try {
                // The cases use ordinals, so they depend on the declaration order of
                // UserMessageAction; ordinal 0 reaches the default branch.
                switch (userMessage.getOkAction().ordinal()) {
                    case 1:
                        dialog.getActivity().finish();
                        return;
                    case 2:
                        // break, unlike return, falls through to openStore below the switch;
                        // ordinal 3 also gets there after finishing the activity.
                        break;
                    case 3:
                        dialog.getActivity().finish();
                        break;
                    case 5:
                        dialog.getActivity().finish();
                        // falls through to open the url
                    case 4:
                        // Without a URL, only a warning is logged; for ordinal 5, the activity has
                        // already been finished by this point.
                        if (userMessage.hasOkActionUrl()) {
                            Context context = dialog.getActivity();
                            Uri uri = Uri.parse(userMessage.getOkActionUrl());
                            context.startActivity(new Intent("android.intent.action.VIEW", uri));
                            return;
                        }
                        Log.warn("User message has no url");
                        return;
                    case 6:
                        Activity activity = dialog.getActivity();
                        activity.startActivity(NavigationHelper.createAboutIntent(activity, AboutActivity.Section.Premium));
                        return;
                    default:
                        Log.warn("Unknown action: " + userMessage.getOkAction());
                        return;
                }
                NavigationHelper.openStore(dialog.getActivity());
            } catch (Exception e) {
                Analytics.recordError(e);
                Log.error("Could not perform action " + userMessage.getOkAction(), e);
            }
        }
    }

    public UserMessageClickListener(AppSettingsCache.UserMessageDialog dialog, UserMessageTO userMessage) {
        this.dialog = dialog;
        this.userMessage = userMessage;
    }
}
