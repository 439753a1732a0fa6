package io.objectbox.relation;

import java.io.Serializable;
import java.lang.reflect.Field;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

/**
 * Stand-in for io.objectbox.relation.ToOne of ObjectBox 2.9.1 (see io.objectbox.BoxStore). The target id lives in
 * the entity's target id field, or here when that property is virtual; the target is read through the store the
 * entity is attached to (its __boxStore field).
 */
public class ToOne<TARGET> implements Serializable {

    private final Object entity;
    /** Public here only so that the in-memory store can bind virtual target ids when it reads an entity. */
    public final RelationInfo<?, TARGET> relationInfo;
    private long targetId;
    private TARGET target;
    private long resolvedTargetId = -1;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    public TARGET getTarget() {
        long id = getTargetId();
        if (id != resolvedTargetId) {
            BoxStore store = (BoxStore) field("__boxStore", null);
            if (store == null) {
                // Unlike ObjectBox, which throws its DbDetachedException here, this stub throws
                // IllegalStateException.
                throw new IllegalStateException("Cannot resolve relation for detached entities");
            }
            target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(id);
            resolvedTargetId = id;
        }
        return target;
    }

    public void setTarget(TARGET target) {
        long id = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
        setTargetId(id);
        this.target = target;
        resolvedTargetId = id;
    }

    public long getTargetId() {
        if (relationInfo.targetIdProperty.isVirtual) {
            return targetId;
        }
        return (Long) field(relationInfo.targetIdProperty.name, null);
    }

    public void setTargetId(long targetId) {
        if (relationInfo.targetIdProperty.isVirtual) {
            this.targetId = targetId;
        } else {
            field(relationInfo.targetIdProperty.name, targetId);
        }
    }

    /** A target set but not yet put. */
    public boolean internalRequiresPutTarget() {
        return target != null && relationInfo.targetInfo.getIdGetter().getId(target) == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        long id = targetCursor.put(target);
        setTargetId(id);
        resolvedTargetId = id;
    }

    /** Reads the entity's field, or writes it when value is not null. */
    private Object field(String name, Object value) {
        try {
            Field field = entity.getClass().getDeclaredField(name);
            field.setAccessible(true);
            if (value != null) {
                field.set(entity, value);
            }
            return field.get(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No field " + name + " in " + entity.getClass(), e);
        }
    }
}
