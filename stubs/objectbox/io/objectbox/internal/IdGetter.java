package io.objectbox.internal;

/** Stand-in for io.objectbox.internal.IdGetter of ObjectBox 2.9.1 (see io.objectbox.BoxStore). */
public interface IdGetter<T> {
    long getId(T object);
}
