package io.objectbox;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import io.objectbox.query.QueryBuilder;

/** Stand-in for io.objectbox.Box of ObjectBox 2.9.1 (see BoxStore): puts go through the entity's generated cursor. */
public class Box<T> {

    final BoxStore store;
    final Class<T> entityClass;
    final EntityInfo<T> entityInfo;

    @SuppressWarnings("unchecked")
    Box(BoxStore store, Class<T> entityClass) {
        this.store = store;
        this.entityClass = entityClass;
        this.entityInfo = (EntityInfo<T>) store.infos.get(entityClass);
    }

    public T get(long id) {
        synchronized (store) {
            Map<Integer, Object> row = store.table(entityClass).get(id);
            return row == null ? null : store.read(entityInfo, id, row);
        }
    }

    public List<T> getAll() {
        return query().build().find();
    }

    public long count() {
        synchronized (store) {
            return store.table(entityClass).size();
        }
    }

    public long put(T entity) {
        synchronized (store) {
            Cursor<T> cursor = store.cursor(entityClass);
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        }
    }

    public void put(Collection<T> entities) {
        store.runInTx(() -> entities.forEach(this::put));
    }

    public boolean remove(T entity) {
        synchronized (store) {
            return store.table(entityClass).remove(entityInfo.getIdGetter().getId(entity)) != null;
        }
    }

    public void remove(Collection<T> entities) {
        store.runInTx(() -> entities.forEach(this::remove));
    }

    /** Sets the entity's __boxStore, so that its relations can be resolved before it is put. */
    public void attach(T entity) {
        try {
            BoxStore.field(entityClass, "__boxStore").set(entity, store);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Entity cannot be attached (no __boxStore field?): " + entityClass, e);
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** For the query stand-in (io.objectbox.query): the rows of this box by id, and one row read back. */
    public synchronized Map<Long, Map<Integer, Object>> rows() {
        return store.table(entityClass);
    }

    public T read(long id, Map<Integer, Object> row) {
        return store.read(entityInfo, id, row);
    }

    public BoxStore getStore() {
        return store;
    }
}
