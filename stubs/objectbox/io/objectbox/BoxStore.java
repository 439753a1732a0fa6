package io.objectbox;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

/**
 * Stand-in for io.objectbox.BoxStore of ObjectBox 2.9.1 on machines where its native library does not load (no
 * Linux/Arm build is served). It keeps each entity class as a table of rows in memory: a row maps property ids to
 * the values the generated cursor hands to collect*. Reading builds the entity with its no-arg constructor and sets
 * its fields by property name, as the native store does. Transactions run one at a time; an exception in the
 * outermost runInTx/callInTx undoes its writes.
 */
public class BoxStore implements Closeable {

    final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private Map<Class<?>, TreeMap<Long, Map<Integer, Object>>> tables = new HashMap<>();
    private int txDepth;
    private boolean closed;

    BoxStore(List<EntityInfo<?>> entityInfos) {
        for (EntityInfo<?> info : entityInfos) {
            infos.put(info.getEntityClass(), info);
            tables.put(info.getEntityClass(), new TreeMap<>());
        }
    }

    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
        if (!infos.containsKey(entityClass)) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        @SuppressWarnings("unchecked")
        Box<T> box = (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, entityClass));
        return box;
    }

    public void runInTx(Runnable runnable) {
        try {
            callInTx(() -> {
                runnable.run();
                return null;
            });
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized <R> R callInTx(Callable<R> callable) throws Exception {
        Map<Class<?>, TreeMap<Long, Map<Integer, Object>>> before = null;
        if (txDepth == 0) {
            before = new HashMap<>();
            for (Map.Entry<Class<?>, TreeMap<Long, Map<Integer, Object>>> table : tables.entrySet()) {
                before.put(table.getKey(), new TreeMap<>(table.getValue()));
            }
        }
        txDepth++;
        try {
            return callable.call();
        } catch (Throwable e) {
            if (before != null) {
                tables = before;
            }
            throw e;
        } finally {
            txDepth--;
        }
    }

    /**
     * A read transaction here is an empty object, and reads see the live tables, unlike ObjectBox,
     * where a read transaction sees one consistent snapshot.
     */
    public Transaction beginReadTx() {
        return new Transaction();
    }

    /** Deletes the files of the store named name in the app's "objectbox" folder, as the native store keeps them. */
    public static boolean deleteAllFiles(Object androidContext, String name) {
        File dir = new File(new File(((android.content.Context) androidContext).getFilesDir(), "objectbox"), name);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        return !dir.exists() || dir.delete();
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized void close() {
        // Only sets the flag that boxFor checks, and boxes handed out earlier still read and write
        // the tables, unlike ObjectBox, whose close releases the store so later operations on it
        // throw IllegalStateException.
        closed = true;
    }

    synchronized TreeMap<Long, Map<Integer, Object>> table(Class<?> entityClass) {
        return tables.get(entityClass);
    }

    /** Writes a collected row; key 0 asks for the next free id. */
    synchronized long store(EntityInfo<?> info, long key, Map<Integer, Object> row) {
        TreeMap<Long, Map<Integer, Object>> table = tables.get(info.getEntityClass());
        // The new id is one above the highest id present, so with ids 1, 2 and 3, removing 3 and
        // putting a new entity gives it 3 again, unlike ObjectBox, which does not reuse ids.
        long id = key != 0 ? key : table.isEmpty() ? 1 : table.lastKey() + 1;
        table.put(id, row);
        return id;
    }

    <T> Cursor<T> cursor(Class<T> entityClass) {
        @SuppressWarnings("unchecked")
        EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
        return info.getCursorFactory().createCursor(new Transaction(), Cursor.nextHandle(), this);
    }

    static Object value(Property<?> property, long id, Map<Integer, Object> row) {
        return property.isId ? (Object) id : row.get(property.id);
    }

    /** Builds the entity of one row: fields by property name, to-one target ids, __boxStore, to-many backlinks. */
    synchronized <T> T read(EntityInfo<T> info, long id, Map<Integer, Object> row) {
        try {
            T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Object value = value(property, id, row);
                if (value != null && !property.isVirtual) {
                    Field field = field(info.getEntityClass(), property.name);
                    field.set(entity, convert(value, field.getType()));
                }
            }
            for (Field field : info.getEntityClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.getType() == ToOne.class) {
                    ToOne<?> toOne = (ToOne<?>) field.get(entity);
                    Property<?> targetId = toOne.relationInfo.targetIdProperty;
                    if (targetId.isVirtual && row.get(targetId.id) != null) {
                        toOne.setTargetId(((Number) row.get(targetId.id)).longValue());
                    }
                } else if (field.getName().equals("__boxStore")) {
                    field.set(entity, this);
                }
            }
            for (Field field : info.getEntityClass().getDeclaredFields()) {
                if (field.getType() == ToMany.class) {
                    field.setAccessible(true);
                    ((ToMany<?>) field.get(entity)).reset();
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not read " + info.getEntityName() + " " + id, e);
        }
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        long number = ((Number) value).longValue();
        if (type == int.class || type == Integer.class) {
            return (int) number;
        } else if (type == boolean.class || type == Boolean.class) {
            return number != 0;
        } else if (type == Date.class) {
            return new Date(number);
        }
        return number;
    }
}
