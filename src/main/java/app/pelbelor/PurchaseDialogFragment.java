package app.pelbelor;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The premium purchase dialog, opened where sign-in continues into the purchase flow
 * (AccountDialogFragment). Only what the account dialog calls; its content comes with the premium purchase job.
 */
public class PurchaseDialogFragment extends AppCompatDialogFragment {

    public static void show(FragmentManager fragmentManager) {
        new PurchaseDialogFragment().show(fragmentManager, "PurchaseDialogFragment");
    }
}
