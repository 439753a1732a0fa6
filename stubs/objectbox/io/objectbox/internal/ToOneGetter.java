package io.objectbox.internal;

import java.io.Serializable;

import io.objectbox.relation.ToOne;

/** Stand-in for io.objectbox.internal.ToOneGetter of ObjectBox 2.9.1 (see io.objectbox.BoxStore). */
public interface ToOneGetter<SOURCE> extends Serializable {
    <TARGET> ToOne<TARGET> getToOne(SOURCE object);
}
