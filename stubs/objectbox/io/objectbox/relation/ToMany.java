package io.objectbox.relation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;

/**
 * Stand-in for io.objectbox.relation.ToMany of ObjectBox 2.9.1 (see io.objectbox.BoxStore), for backlinks: the list
 * holds the targets whose to-one points at the source, loaded through the store the source is attached to (its
 * __boxStore field) when the store reads the source or before the first add; targets added here are put, pointing
 * back at the source, when the source is put.
 */
public class ToMany<TARGET> extends ArrayList<TARGET> {

    private final Object entity;
    /** Public here only so that the in-memory store can load the backlinked targets when it reads an entity. */
    public final RelationInfo<Object, TARGET> relationInfo;
    private final List<TARGET> added = new ArrayList<>();
    private boolean loaded;

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    @Override
    public synchronized boolean add(TARGET target) {
        if (!loaded) {
            reset();
        }
        added.add(target);
        return super.add(target);
    }

    /** Drops unsaved additions and loads the targets from the store; a source without id has none yet. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        // Loads the targets at once, unlike ObjectBox, whose reset only drops them so they are
        // loaded on the next access.
        super.clear();
        added.clear();
        loaded = true;
        long id = relationInfo.sourceInfo.getIdGetter().getId(entity);
        if (id != 0) {
            BoxStore store;
            try {
                Field field = entity.getClass().getDeclaredField("__boxStore");
                field.setAccessible(true);
                store = (BoxStore) field.get(entity);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (store == null) {
                throw new IllegalStateException("Cannot resolve relation for detached entities, call box.attach(entity) beforehand.");
            }
            super.addAll(store.boxFor(relationInfo.targetInfo.getEntityClass()).query()
                    .equal((Property<TARGET>) relationInfo.targetIdProperty, id).build().find());
        }
    }

    public boolean internalCheckApplyToDbRequired() {
        return !added.isEmpty();
    }

    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
        for (TARGET target : added) {
            relationInfo.backlinkToOneGetter.getToOne(target).setTargetId(sourceId);
            targetCursor.put(target);
        }
        added.clear();
    }
}
