package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.Property;

/**
 * Stand-in for io.objectbox.query.QueryBuilder of ObjectBox 2.9.1 (see io.objectbox.BoxStore): conditions are
 * joined with AND; strings compare ignoring case, as equal(Property, String) does in 2.9.1.
 */
public class QueryBuilder<T> {

    /** The order flags of 2.9.1 that the stand-in honours. */
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;

    public enum StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    final Box<T> box;
    final List<Query.Condition> conditions = new ArrayList<>();
    final List<Object[]> orders = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> add(Property<T> property, int op, Object value, Object value2) {
        conditions.add(new Query.Condition(property, op, value, value2));
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(property, Query.Condition.EQUAL, value, null);
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return add(property, Query.Condition.EQUAL, value ? 1L : 0L, null);
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return add(property, Query.Condition.EQUAL, value, null);
    }

    public QueryBuilder<T> startsWith(Property<T> property, String value) {
        return add(property, Query.Condition.STARTS_WITH, value, null);
    }

    public QueryBuilder<T> contains(Property<T> property, String value) {
        return add(property, Query.Condition.CONTAINS, value, null);
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        return add(property, Query.Condition.LESS, value, null);
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return add(property, Query.Condition.GREATER, value, null);
    }

    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        return add(property, Query.Condition.BETWEEN, value1, value2);
    }

    public QueryBuilder<T> in(Property<T> property, long[] values) {
        return add(property, Query.Condition.IN, values, null);
    }

    public QueryBuilder<T> in(Property<T> property, int[] values) {
        return add(property, Query.Condition.IN, values, null);
    }

    public QueryBuilder<T> notNull(Property<T> property) {
        return add(property, Query.Condition.NOT_NULL, null, null);
    }

    /** Case-insensitive like equal(Property, String); the order argument is taken as given. */
    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        return add(property, Query.Condition.NOT_EQUAL, value, null);
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    public QueryBuilder<T> order(Property<T> property, int flags) {
        orders.add(new Object[]{property, flags});
        return this;
    }

    /**
     * ObjectBox's build() closes the builder, so later calls on it throw. In this stub the query
     * keeps reading this builder's condition and order lists, so conditions or orders added after
     * build still change the query.
     */
    public Query<T> build() {
        return new Query<>(this);
    }
}
