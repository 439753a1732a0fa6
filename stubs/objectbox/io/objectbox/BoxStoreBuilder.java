package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for io.objectbox.BoxStoreBuilder of ObjectBox 2.9.1 (see BoxStore). The store is in memory, so name and
 * context only name it; build() checks, as the native store does, that every entity and property id of the entity
 * classes matches the model.
 */
public class BoxStoreBuilder {

    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    /** A builder for a store of files written by an older model: no entity classes, read by DebugCursor only. */
    public static BoxStoreBuilder createDebugWithoutModel() {
        return new BoxStoreBuilder(null);
    }

    /**
     * Ignored here, as are the context and the name; ObjectBox keeps the store's files in this
     * directory.
     */
    public BoxStoreBuilder directory(java.io.File directory) {
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStoreBuilder name(String name) {
        return this;
    }

    public BoxStore build() {
        if (model == null) {
            return new BoxStore(entityInfoList);
        }
        List<String> known = Arrays.asList(new String(model, StandardCharsets.UTF_8).split("\n"));
        for (EntityInfo<?> info : entityInfoList) {
            List<String> ids = new ArrayList<>();
            ids.add(info.getDbName() + ":" + info.getEntityId());
            for (Property<?> property : info.getAllProperties()) {
                ids.add(info.getDbName() + "." + property.name + ":" + property.id);
            }
            for (String id : ids) {
                if (!known.contains(id)) {
                    throw new IllegalStateException("Entity or property id does not match the model: " + id);
                }
            }
        }
        return new BoxStore(entityInfoList);
    }
}
