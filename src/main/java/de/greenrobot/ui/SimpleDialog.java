/*
 * Provides static helpers that build an AlertDialog, show it right away and return the dialog
 * already visible. Each button gets a click listener created by createClickListener, which reports
 * a fixed Result to an optional DialogResultListener. No cancel listener is set, so if the dialog
 * is dismissed without pressing a button, the listener is not called.
 */
package de.greenrobot.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import de.greenrobot.tvguide.R;

public final class SimpleDialog {

    /**
     * The positive button reports POSITIVE and the negative button reports NEGATIVE.
     */
    public enum Result {
        NEGATIVE, POSITIVE;
    }

    public interface DialogResultListener {

        void handleDialogResult(Result result);
    }

    /**
     * Shows a dialog with the confirm-unmark message string and the platform yes and no buttons,
     * reporting POSITIVE for yes and NEGATIVE for no.
     */
    public static AlertDialog showConfirmDialog(Context context, int title, DialogResultListener listener) {
        return showResourceDialog(context, listener, 0, R.string.dialog_confirm_unmark, android.R.string.yes,
                android.R.string.no);
    }

    /**
     * Single-button dialog with a title, so the listener can only ever receive POSITIVE.
     */
    public static AlertDialog showTitledDialog(Context context, DialogResultListener listener, CharSequence title,
            CharSequence message, CharSequence positiveButtonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonText, createClickListener(Result.POSITIVE, listener));
        final AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Like showTitledDialog but with no title.
     */
    public static AlertDialog showMessageDialog(Context context, DialogResultListener listener, CharSequence message,
            CharSequence positiveButtonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // The listener passed in is notified when the button is pressed.
        builder.setPositiveButton(positiveButtonText, createClickListener(Result.POSITIVE, listener));
        final AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    private static AlertDialog showResourceDialog(Context context, DialogResultListener listener, int titleResId,
            int messageResId, int positiveButtonTextResId, int negativeButtonTextResId) {
        String title = null;
        String message = context.getString(messageResId);
        // The buttons always use the platform yes and no strings.
        return showDialogWithButtons(context, listener, title, message, android.R.string.yes, android.R.string.no);
    }

    private static AlertDialog showDialogWithButtons(Context context, DialogResultListener listener, String title,
            String message, int positiveButtonTextResId, int negativeButtonTextResId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonTextResId, createClickListener(Result.POSITIVE, listener));
        builder.setNegativeButton(negativeButtonTextResId, createClickListener(Result.NEGATIVE, listener));
        final AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * A null listener is allowed; clicking then only closes the dialog, because AlertDialog
     * buttons dismiss it on their own.
     */
    private static DialogInterface.OnClickListener createClickListener(final Result result,
            final DialogResultListener listener) {
        return new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.handleDialogResult(result);
                }
            }
        };
    }
}
