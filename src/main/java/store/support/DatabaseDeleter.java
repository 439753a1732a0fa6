/*
 * Runnable that, when run, calls BoxStore.N with the stored database name and true, then sets the
 * static BoxStore.o to null.
 */
package store.support;

import io.objectbox.BoxStore;

public final class DatabaseDeleter implements Runnable {
    public final String dbName;

    public final void run() {
        BoxStore.N(this.dbName, true);
        // clear the static reference once done
        BoxStore.o = null;
    }

    public DatabaseDeleter(String dbName) {
        this.dbName = dbName;
    }
}
