package io.objectbox.model;

/** Stand-in for io.objectbox.model.PropertyType of ObjectBox 2.9.1 (see io.objectbox.BoxStore): the types used. */
public final class PropertyType {
    public static final short Bool = 1;
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short String = 9;
    public static final short Date = 10;
    public static final short Relation = 11;
    public static final short ByteVector = 23;
}
