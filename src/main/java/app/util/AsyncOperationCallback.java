/*
 * Single-method callback that takes the AsyncOperation it reports on.
 */
package app.util;

import de.greenrobot.tvguide.util.AsyncOperation;

public interface AsyncOperationCallback {
    void onComplete(AsyncOperation operation);
}
