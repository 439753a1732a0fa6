/*
 * Compares the generated EventBusIndex with the @Subscribe annotations of the classes it lists.
 * For each indexed handler, the thread mode and sticky flag stored in the index must equal those
 * on the method's annotation. Every annotated method a class declares must appear in its index
 * entry. Finally, the default bus's toString must report one index.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's default bus registers its subscribers through EventBusIndex. */
@RunWith(RobolectricTestRunner.class)
public class EventBusIndexTest {
    @Test
    public void everyIndexedSubscriberMatchesItsHandlersAndAppsBusUsesTheIndex() throws Exception {
        for (SubscriberInfo info : EventBusIndex.SUBSCRIBER_INDEX.values()) {
            Set<Method> indexed = new HashSet<>();
            // resolves each listed handler as register does: throws for one the class does not declare
            for (SubscriberMethod subscriberMethod : info.getSubscriberMethods()) {
                // SubscriberMethod keeps the method, thread mode and sticky flag in non-public
                // fields, so they are read through field().
                Method method = (Method) field(subscriberMethod, "method");
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                String name = method.toString();
                assertEquals(name, subscribe.threadMode(), field(subscriberMethod, "threadMode"));
                assertEquals(name, subscribe.sticky(), field(subscriberMethod, "sticky"));
                indexed.add(method);
            }
            // a handler the index leaves out would never be called once the class is indexed
            for (Method method : info.getSubscriberClass().getDeclaredMethods()) {
                // getDeclaredMethods covers only the class's own methods, so handlers it inherits
                // are not checked here.
                assertTrue(method.toString(), method.getAnnotation(Subscribe.class) == null || indexed.contains(method));
            }
        }
        // EventBus.toString reports how many indexes the bus was built with and whether event
        // inheritance is on.
        assertEquals("EventBus[indexCount=1, eventInheritance=true]", EventBus.getDefault().toString());
    }

    /**
     * Reads a declared field of SubscriberMethod by name, making it accessible first.
     */
    private static Object field(SubscriberMethod subscriberMethod, String name) throws ReflectiveOperationException {
        Field field = SubscriberMethod.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(subscriberMethod);
    }
}
