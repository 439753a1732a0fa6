package io.objectbox.model;

/** Stand-in for io.objectbox.model.EntityFlags of ObjectBox 2.9.1 (see io.objectbox.BoxStore): the flags used. */
public final class EntityFlags {
    public static final int USE_NO_ARG_CONSTRUCTOR = 1;
}
