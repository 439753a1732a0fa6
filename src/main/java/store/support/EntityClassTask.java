/*
 * Runnable that hands entity classes one at a time to an EntityCallback. It uses either the single
 * class given at construction or every key of the store's registry.entityTypes map. A
 * RuntimeException from the callback makes the store unregister that class, and the loop then ends
 * by throwing.
 */
package store.support;

import store.support.listener.EntityCallback;

import java.util.Collections;

public final class EntityClassTask implements Runnable {
    public final Store store;
    /**
     * Null selects all registered types; a non-null value is cast to Class when run, so any other
     * type fails there with ClassCastException.
     */
    public final Object entityClass;
    public final EntityCallback callback;

    public final void run() {
        Store store = this.store;
        // either the single given class or every class known to the store
        for (Class cls : this.entityClass != null ? Collections.singletonList((Class) this.entityClass) : store.registry.entityTypes.keySet()) {
            try {
                this.callback.call(cls);
            } catch (RuntimeException e) {
                // The failing class is unregistered before the throw, and any classes after it in
                // the iteration are never passed to the callback.
                store.unregister(cls);
                throw null;
            }
        }
    }

    public EntityClassTask(Store store, Object entityClass, EntityCallback callback) {
        this.store = store;
        this.entityClass = entityClass;
        this.callback = callback;
    }
}
