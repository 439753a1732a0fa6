/*
 * Converts beans to and from org.json objects, using BeanFactory property maps that are built the
 * first time a type is needed. The implementations map lets a requested type, such as an
 * interface, be instantiated as a registered concrete class while its properties are still read
 * from the requested type. Nested objects and lists are handled recursively, and JSON numbers are
 * coerced to the setter's numeric type.
 */
package bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanRegistry {
    public BeanFactory beanFactory = new BeanFactory();
    /**
     * Maps a requested type to the class actually instantiated by fromJson.
     */
    public Map<Class<?>, Class<?>> implementations = new HashMap<>();

    /** The chat's wire form of a bean: a JSON object of its described properties, lists as arrays. */
    public JSONObject toJson(Object bean) throws Exception {
        JSONObject json = new JSONObject();
        // The bean is described by its runtime class, on first use if needed.
        for (Property2 property : describe(bean.getClass()).properties.values()) {
            Object value = property.getter.invoke(bean);
            if (value instanceof List) {
                JSONArray array = new JSONArray();
                for (Object element : (List<?>) value) {
                    // Scalar list elements are stored as they are, and other elements become
                    // nested JSON objects.
                    array.put(BeanFactory.supportedTypes.contains(element.getClass()) ? element : toJson(element));
                }
                value = array;
            } else if (value != null && !BeanFactory.supportedTypes.contains(property.getter.getReturnType())) {
                value = toJson(value);
            }
            json.putOpt(property.name, value);
        }
        return json;
    }

    /** The bean of that type (or of its registered implementation) read from its JSON object. */
    public <T> T fromJson(JSONObject json, Class<T> type) throws Exception {
        Class<?> implementation = implementations.containsKey(type) ? implementations.get(type) : type;
        // newInstance needs an accessible no-argument constructor on the implementation class.
        Object bean = implementation.newInstance();
        // Properties come from the requested type, not the implementation. For an interface, only
        // setters declared on the interface are filled.
        for (Property2 property : describe(type).properties.values()) {
            // isNull is true for a missing key and for JSON null, so both leave the bean's
            // default. Properties without a setter are skipped too.
            if (property.setter == null || json.isNull(property.name)) {
                continue;
            }
            Class<?> valueType = property.setter.getParameterTypes()[0];
            Object value = json.get(property.name);
            if (property.isList) {
                JSONArray array = (JSONArray) value;
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // An element is read as a bean only if its type is already in beanInfos.
                    // Otherwise it goes through convert, so a number becomes the element type's
                    // number class.
                    list.add(beanInfos(property.elementType) ? fromJson(array.getJSONObject(i), property.elementType)
                            : convert(array.get(i), property.elementType));
                }
                value = list;
            } else if (value instanceof JSONObject) {
                // A nested object is read as the setter's parameter type, and that type is
                // described here on first use.
                value = fromJson((JSONObject) value, valueType);
            } else {
                value = convert(value, valueType);
            }
            property.setter.invoke(bean, value);
        }
        return type.cast(bean);
    }

    /**
     * Every element must be a JSON object. getJSONObject throws on any other element.
     */
    public <T> List<T> fromJson(JSONArray array, Class<T> type) throws Exception {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.getJSONObject(i), type));
        }
        return list;
    }

    private boolean beanInfos(Class<?> type) {
        return beanFactory.beanInfos.containsKey(type);
    }

    private PropertyMap describe(Class<?> type) {
        PropertyMap described = beanFactory.beanInfos.get(type);
        // Reuses the cached description, and describes and caches the type only on a miss.
        return described != null ? described : beanFactory.describe(type);
    }

    /**
     * org.json can give an Integer, Long or Double for any number, so the value is coerced to the
     * target type. For example, 3 for a long setter becomes 3L, and 2.7 for an int becomes 2.
     * Non-numeric target types are returned unchanged.
     */
    private static Object convert(Object value, Class<?> type) {
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        } else if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        } else if (type == float.class || type == Float.class) {
            return ((Number) value).floatValue();
        }
        return value;
    }
}
