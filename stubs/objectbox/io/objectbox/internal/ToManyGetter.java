package io.objectbox.internal;

import java.io.Serializable;
import java.util.List;

/** Stand-in for io.objectbox.internal.ToManyGetter of ObjectBox 2.9.1 (see io.objectbox.BoxStore). */
public interface ToManyGetter<SOURCE> extends Serializable {
    <TARGET> List<TARGET> getToMany(SOURCE object);
}
