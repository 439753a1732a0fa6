package io.objectbox.query;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import io.objectbox.Property;

/** Stand-in for io.objectbox.query.Query of ObjectBox 2.9.1 (see io.objectbox.BoxStore and QueryBuilder). */
public class Query<T> implements Closeable {

    static final class Condition {
        static final int EQUAL = 0, LESS = 1, GREATER = 2, BETWEEN = 3, IN = 4, NOT_NULL = 5, NOT_EQUAL = 6, STARTS_WITH = 7,
                CONTAINS = 8;
        final Property<?> property;
        final int op;
        Object value;
        Object value2;

        Condition(Property<?> property, int op, Object value, Object value2) {
            this.property = property;
            this.op = op;
            this.value = value;
            this.value2 = value2;
        }

        boolean matches(Object stored) {
            if (op == NOT_NULL || op == NOT_EQUAL) {
                return stored != null && (op == NOT_NULL || !new Condition(property, EQUAL, value, null).matches(stored));
            }
            if (op == IN) {
                for (long v : value instanceof int[] ? java.util.Arrays.stream((int[]) value).asLongStream().toArray() : (long[]) value) {
                    if (stored != null && ((Number) stored).longValue() == v) {
                        return true;
                    }
                }
                return false;
            }
            if (stored instanceof String || value instanceof String) {
                if (op != EQUAL && stored != null && value instanceof String) {
                    String s = ((String) stored).toLowerCase(), v = ((String) value).toLowerCase();
                    return op == STARTS_WITH ? s.startsWith(v) : op == CONTAINS && s.contains(v);
                }
                return op == EQUAL && value instanceof String && ((String) value).equalsIgnoreCase((String) stored);
            }
            if (stored == null) {
                return false;
            }
            long v = stored instanceof Boolean ? ((Boolean) stored ? 1 : 0) : ((Number) stored).longValue();
            long a = ((Number) value).longValue();
            return op == EQUAL ? v == a : op == LESS ? v < a : op == GREATER ? v > a
                    : v >= a && v <= ((Number) value2).longValue();
        }
    }

    final QueryBuilder<T> builder;

    Query(QueryBuilder<T> builder) {
        this.builder = builder;
    }

    private static Object value(Property<?> property, Map.Entry<Long, Map<Integer, Object>> row) {
        return property.isId ? (Object) row.getKey() : row.getValue().get(property.id);
    }

    /**
     * Only the DESCENDING and CASE_SENSITIVE flags are read, so other ObjectBox order flags such
     * as NULLS_LAST or UNSIGNED have no effect in this stub. A null sorts before any value, and
     * DESCENDING then moves it last.
     */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b, int flags) {
        int result = a == null || b == null ? (a == null ? (b == null ? 0 : -1) : 1)
                : a instanceof String && (flags & QueryBuilder.CASE_SENSITIVE) == 0
                ? ((String) a).compareToIgnoreCase((String) b)
                : a instanceof Number ? Long.compare(((Number) a).longValue(), ((Number) b).longValue())
                : ((Comparable<Object>) a).compareTo(b);
        return (flags & QueryBuilder.DESCENDING) != 0 ? -result : result;
    }

    /** The matching rows in query order. */
    private List<Map.Entry<Long, Map<Integer, Object>>> rows() {
        // This stub runs the query under a lock on the store object, whereas ObjectBox runs
        // queries inside a read transaction.
        synchronized (builder.box.getStore()) {
            List<Map.Entry<Long, Map<Integer, Object>>> rows = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> row : builder.box.rows().entrySet()) {
                boolean matches = true;
                for (Condition condition : builder.conditions) {
                    matches &= condition.matches(value(condition.property, row));
                }
                if (matches) {
                    rows.add(row);
                }
            }
            Comparator<Map.Entry<Long, Map<Integer, Object>>> order = (a, b) -> 0;
            for (Object[] o : builder.orders) {
                Property<?> property = (Property<?>) o[0];
                order = order.thenComparing((a, b) -> compare(value(property, a), value(property, b), (Integer) o[1]));
            }
            rows.sort(order);
            return rows;
        }
    }

    public List<T> find() {
        return find(0, 0);
    }

    /** The first match in query order, or null. */
    public T findFirst() {
        List<T> first = find(0, 1);
        return first.isEmpty() ? null : first.get(0);
    }

    /** A limit of 0 means no limit. */
    public List<T> find(long offset, long limit) {
        synchronized (builder.box.getStore()) {
            List<T> result = new ArrayList<>();
            List<Map.Entry<Long, Map<Integer, Object>>> rows = rows();
            for (int i = (int) offset; i < rows.size() && (limit == 0 || result.size() < limit); i++) {
                result.add(builder.box.read(rows.get(i).getKey(), rows.get(i).getValue()));
            }
            return result;
        }
    }

    public PropertyQuery property(Property<T> property) {
        return new PropertyQuery(this, property);
    }

    long sum(Property<?> property) {
        long sum = 0;
        for (Map.Entry<Long, Map<Integer, Object>> row : rows()) {
            Object value = value(property, row);
            sum += value == null ? 0 : ((Number) value).longValue();
        }
        return sum;
    }

    private Condition condition(Property<?> property) {
        for (Condition condition : builder.conditions) {
            if (condition.property == property) {
                return condition;
            }
        }
        throw new IllegalArgumentException("No condition on " + property.name);
    }

    public Query<T> setParameter(Property<?> property, String value) {
        condition(property).value = value;
        return this;
    }

    public Query<T> setParameter(Property<?> property, long value) {
        condition(property).value = value;
        return this;
    }

    public Query<T> setParameters(Property<?> property, long value1, long value2) {
        condition(property).value = value1;
        condition(property).value2 = value2;
        return this;
    }

    /** Removes the matching objects; returns how many. */
    public long remove() {
        synchronized (builder.box.getStore()) {
            List<Map.Entry<Long, Map<Integer, Object>>> rows = rows();
            for (Map.Entry<Long, Map<Integer, Object>> row : rows) {
                builder.box.rows().remove(row.getKey());
            }
            return rows.size();
        }
    }

    /**
     * The body is empty in this stub, whereas ObjectBox's close releases the query's native
     * resources.
     */
    public void close() {
    }
}
