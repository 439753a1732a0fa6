package tv.guide.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * An error with a title and an OK button (arguments "title" and "message"); with "finish" set, closing it also
 * closes the activity. OK posts a ButtonEvent carrying the "action" argument.
 */
public class ErrorDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = "ErrorDialogFragment";

    public static void showError(FragmentActivity activity, int titleResId, int messageResId) {
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", activity.getString(titleResId));
        arguments.putString("message", activity.getString(messageResId));
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message")).setPositiveButton(android.R.string.ok, this).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new ButtonEvent(requireArguments().getString("action")));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (requireArguments().getBoolean("finish") && getActivity() != null) {
            getActivity().finish();
        }
    }

    public static class ButtonEvent {
        public final String action;

        public ButtonEvent(String action) {
            this.action = action;
        }
    }
}
