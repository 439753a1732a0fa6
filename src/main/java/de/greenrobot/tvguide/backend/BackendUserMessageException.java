/*
 * Backend application exception that passes a null message upward; only subclasses and
 * same-package code can construct it.
 */
package de.greenrobot.tvguide.backend;

import de.greenrobot.net.error.BackendAppException;

public class BackendUserMessageException extends BackendAppException {
    private static final long serialVersionUID = 6537616674904708013L;

    protected BackendUserMessageException() {
        super(null);
    }
}
