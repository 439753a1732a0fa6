/*
 * Describes one bean property: its name, its getter and its setter, which is null for read-only
 * properties. A list property also records its element class. The three-argument constructor marks
 * a property as not a list, with no element type.
 */
package bean;

import java.lang.reflect.Method;

public class Property2 {
    public final String name;
    public final Method getter;
    public final Method setter;

    public final boolean isList;
    public final Class<?> elementType;

    public Property2(String name, Method getter, Method setter) {
        this.name = name;
        this.getter = getter;
        this.setter = setter;
        this.isList = false;
        this.elementType = null;
    }

    public Property2(String name, Method getter, Method setter, boolean isList, Class<?> elementType) {
        this.name = name;
        this.getter = getter;
        this.setter = setter;
        this.isList = isList;
        this.elementType = elementType;
    }
}
