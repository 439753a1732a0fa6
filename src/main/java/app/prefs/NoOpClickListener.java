/*
 * Shared click listener for the user message cancel button. It does nothing itself, and the
 * AlertDialog closes on the press anyway.
 */
package app.prefs;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int noOp = AppSettingsCache.UserMessageDialog.NO_OP;
    }
}
