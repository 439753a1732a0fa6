package io.objectbox.query;

import io.objectbox.Property;

/** Stand-in for io.objectbox.query.PropertyQuery of ObjectBox 2.9.1 (see io.objectbox.BoxStore). */
public class PropertyQuery {

    final Query<?> query;
    final Property<?> property;

    PropertyQuery(Query<?> query, Property<?> property) {
        this.query = query;
        this.property = property;
    }

    /** The sum of the property over the query's matches; 0 when there are none. */
    public long sum() {
        return query.sum(property);
    }
}
