package app.pelbelor;

import de.greenrobot.tvguide.activity.PelbeLorFragment;

/**
 * Holds the genre dialog for the d.b.i.p0.a interface.
 */
public final class PelbeLorRef implements d.b.i.p0.a {
    public final PelbeLorFragment dialog;

    public PelbeLorRef(PelbeLorFragment dialog) {
        this.dialog = dialog;
    }
}
