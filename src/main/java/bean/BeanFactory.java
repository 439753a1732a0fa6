/*
 * Uses reflection on a class's own non-private, non-static methods to pair getters with setters by
 * property name. It stores the result as a PropertyMap in beanInfos. A property's type must be a
 * scalar from supportedTypes or a class already in beanInfos, so nested bean classes must be
 * described before the classes that use them. List getters also record their element class.
 */
package bean;

import app.core.Log;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BeanFactory {
    /**
     * Scalar types that pass checkPropertyType, and whose values BeanRegistry.toJson writes into
     * JSON unchanged.
     */
    public static final Set<Class<?>> supportedTypes = new HashSet<Class<?>>();

    static {
        supportedTypes.add(String.class);

        supportedTypes.add(int.class);
        supportedTypes.add(Integer.class);

        supportedTypes.add(double.class);
        supportedTypes.add(Double.class);

        supportedTypes.add(float.class);
        supportedTypes.add(Float.class);

        supportedTypes.add(long.class);
        supportedTypes.add(Long.class);

        supportedTypes.add(boolean.class);
        supportedTypes.add(Boolean.class);
    }

    /**
     * Cache of described classes. It also acts as the set of bean classes allowed as property
     * types. Describing a class again replaces its entry.
     */
    public Map<Class<?>, PropertyMap> beanInfos = new HashMap<Class<?>, PropertyMap>();

    public BeanFactory() {
    }

    public final void checkPropertyType(String propName, Class<?> type) {
        // A property typed as an undescribed class is rejected. The exception is logged and then
        // thrown.
        if (!beanInfos.containsKey(type) && !supportedTypes.contains(type)) {
            RuntimeException e = new IllegalArgumentException("Can't add property: " + propName + ". " + type + " is unsupported. Try to add the type upfront");
            Log.e("BeanFactory:", e);
            throw e;
        }
    }

    public final String decapitalize(String name) {
        // Drops a three-letter prefix and lowercases the next character, so "getTitle" and
        // "setTitle" both give "title". The name must be longer than three characters.
        return Character.toLowerCase(name.charAt(3)) + name.substring(4);
    }

    public PropertyMap describe(Class<?> clazz) {
        PropertyMap propertyMap = new PropertyMap();
        // getDeclaredMethods returns only this class's own methods, so getters and setters
        // inherited from a superclass are not seen.
        Method[] methods = clazz.getDeclaredMethods();
        Map<String, Method> getterMap = new HashMap<>();
        Map<String, Method> setterMap = new HashMap<>();
        for (Method method : methods) {
            if (Modifier.isPrivate(method.getModifiers()) || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            String methodName = method.getName();
            if (methodName.startsWith("get") && method.getParameterTypes().length == 0 &&
                    method.getReturnType() != void.class) {
                getterMap.put(decapitalize(methodName), method);
            } else if (methodName.startsWith("is") && method.getParameterTypes().length == 0 &&
                    (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                // "isActive" gives "active". Only methods returning boolean or Boolean count as
                // "is" getters.
                getterMap.put(Character.toLowerCase(methodName.charAt(2)) + methodName.substring(3), method);
            } else if (methodName.startsWith("set") && method.getParameterTypes().length == 1 &&
                    method.getReturnType() == void.class) {
                setterMap.put(decapitalize(methodName), method);
            }
        }

        // Properties come only from getters. A getter without a setter gets a null setter, and a
        // setter without a getter is ignored.
        for (Map.Entry<String, Method> entry : getterMap.entrySet()) {
            Method setter = setterMap.get(entry.getKey());
            Method getter = entry.getValue();
            String propName = entry.getKey();
            Property2 property2;
            // Only a return type of exactly List is treated as a list. Any other collection type
            // goes through the scalar/bean check below.
            if (getter.getReturnType() == List.class) {
                // The element type comes from the generic signature. A raw List has no type
                // argument, and this cast then throws ClassCastException.
                Type typeParam = ((ParameterizedType) getter.getGenericReturnType()).getActualTypeArguments()[0];
                if (typeParam instanceof Class<?>) {
                    Class<?> subBeanClass = (Class<?>) typeParam;
                    checkPropertyType(propName, subBeanClass);
                    property2 = new Property2(propName, getter, setter, true, subBeanClass);
                } else {
                    // Element types that are not plain classes, such as List<? extends X> or
                    // List<List<String>>, are rejected.
                    throw new IllegalArgumentException("Can't add property: " + propName + ". " + typeParam + " is not supported.");
                }
            } else {
                checkPropertyType(propName, getter.getReturnType());
                property2 = new Property2(propName, getter, setter);
            }
            propertyMap.properties.put(property2.name, property2);
        }

        // Stored even if the class was described before, so the latest description wins.
        beanInfos.put(clazz, propertyMap);
        return propertyMap;
    }
}
