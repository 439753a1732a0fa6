package app.pelbelor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Confirm dialog with the "title" and "message" arguments; OK and Cancel post a ConfirmParams
 * event carrying the dialog's tag and code 0 or 1.
 */
public class LoginDialogFragment extends DialogFragment {
    /**
     * Equals the code of the OK button's event.
     */
    public static final int DEFAULT_CODE = 0;

    public static class ConfirmParams {
        public final String tag;
        public final int code;

        public ConfirmParams(String tag, int code) {
            this.tag = tag;
            this.code = code;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, new ConfirmOkClickListener(this))
                .setNegativeButton(android.R.string.cancel, new ConfirmCancelClickListener(this))
                .create();
    }
}
