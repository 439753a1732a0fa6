package app.pelbelor;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The premium purchase dialog, opened where sign-in continues into the purchase flow
 * (AccountDialogFragment). Only what the account dialog calls; its content comes with the premium purchase job.
 */
public class PurchaseDialogFragment extends AppCompatDialogFragment {

    /** Posted when the purchase dialog opens (the chat screen listens for it; issue 15 posts it). */
    public static class PurchaseOpenedEvent {
    }

    public static void show(FragmentManager fragmentManager) {
        new PurchaseDialogFragment().show(fragmentManager, "PurchaseDialogFragment");
    }
}
