package de.greenrobot.tvguide;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The App of every Robolectric test (robolectric.properties): the program's App on a fresh default EventBus. Robolectric
 * gives each test a new main looper, and the process-wide bus would keep handing main-thread events to the old one.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
