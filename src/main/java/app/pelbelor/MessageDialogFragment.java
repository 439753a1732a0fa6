package app.pelbelor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * A titled message with an OK button (e.g. why a promo code was refused, a chat error); arguments "title" and "message".
 * With "finish" set, closing it also closes the activity. OK posts a MessageHolder carrying the "action" argument.
 */
public class MessageDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = "MessageDialogFragment";

    /** context: the activity the dialog shows in. */
    public static void showMessage(Context context, int titleResId, int messageResId) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        // Strings are resolved now and stored as arguments, so they survive the dialog's
        // recreation.
        arguments.putString("title", context.getString(titleResId));
        arguments.putString("message", context.getString(messageResId));
        dialog.setArguments(arguments);
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message")).setPositiveButton(android.R.string.ok, this).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // action is null when the argument was never set.
        EventBus.getDefault().post(new MessageHolder(requireArguments().getString("action")));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Without a "finish" argument this is false. A detached fragment has no activity to
        // finish.
        if (requireArguments().getBoolean("finish") && getActivity() != null) {
            getActivity().finish();
        }
    }

    public static class MessageHolder {
        public final String action;

        public MessageHolder(String action) {
            this.action = action;
        }
    }
}
