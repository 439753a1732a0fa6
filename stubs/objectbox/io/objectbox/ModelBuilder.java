package io.objectbox;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for io.objectbox.ModelBuilder of ObjectBox 2.9.1 (see BoxStore). The model it builds lists the entity and
 * property names with their ids, one a line, for BoxStoreBuilder to check the entity classes against; uids, flags,
 * types and indexes are taken and not kept, as the in-memory store has no use for them.
 */
public class ModelBuilder {

    private final StringBuilder model = new StringBuilder();

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        final String name;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            model.append(name).append(':').append(id).append('\n');
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder(this.name, name);
        }

        public PropertyBuilder property(String name, String targetEntityName, int type) {
            return new PropertyBuilder(this.name, name);
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            return new PropertyBuilder(this.name, name);
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        final String entityName;
        final String name;

        PropertyBuilder(String entityName, String name) {
            this.entityName = entityName;
            this.name = name;
        }

        public PropertyBuilder id(int id, long uid) {
            model.append(entityName).append('.').append(name).append(':').append(id).append('\n');
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }
    }
}
