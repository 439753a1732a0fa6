package app.pelbelor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A titled message with an OK button (e.g. why a promo code was refused).
 */
public class MessageDialogFragment extends AppCompatDialogFragment {
    /** context: the activity the dialog shows in. */
    public static void showMessage(Context context, int titleResId, int messageResId) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("title", titleResId);
        arguments.putInt("message", messageResId);
        dialog.setArguments(arguments);
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "MessageDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(requireArguments().getInt("title"))
                .setMessage(requireArguments().getInt("message")).setPositiveButton(android.R.string.ok, null).create();
    }
}
