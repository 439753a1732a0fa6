package de.greenrobot.tvguide;

import android.Manifest;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;

/**
 * The App of every Robolectric test (robolectric.properties): the program's App on a fresh default EventBus. Robolectric
 * gives each test a new main looper, and the process-wide bus would keep handing main-thread events to the old one.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET); // a normal permission: granted at install
            // Each provider declared in the manifest is built and attached by hand before App's
            // own setup runs.
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
            }
            // last before App installs its own: a thread of the test before may still ask for the default bus
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Clearing defaultInstance makes the next EventBus.getDefault() build a new bus on
            // this test's main looper.
            bus.set(null, null);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A missing field, class or package fails the test setup at once.
            throw new AssertionError(e);
        }
        // App's own setup runs only after the providers and the bus reset.
        super.onCreate();
    }
}
