package io.objectbox.relation;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Cursor;

/**
 * Stand-in for io.objectbox.relation.ToMany of ObjectBox 2.9.1 (see io.objectbox.BoxStore), for backlinks: the store
 * fills the list when it reads the source entity; targets added here are put, pointing back at the source, when the
 * source is put.
 */
public class ToMany<TARGET> extends ArrayList<TARGET> {

    private final Object entity;
    /** Public here only so that the in-memory store can load the backlinked targets when it reads an entity. */
    public final RelationInfo<Object, TARGET> relationInfo;
    private final List<TARGET> added = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    @Override
    public synchronized boolean add(TARGET target) {
        added.add(target);
        return super.add(target);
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
