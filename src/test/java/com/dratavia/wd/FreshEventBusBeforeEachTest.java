package com.dratavia.wd;

import com.sunnybear.library.controller.eventbus.EventBusHelper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The event bus lives as long as the test JVM, so screens and the application of earlier tests
 * would still get (and answer) this test's events; each test starts, as the app does, with none.
 */
public class FreshEventBusBeforeEachTest implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field subscribers = EventBusHelper.class.getDeclaredField("subscribers");
            subscribers.setAccessible(true);
            ((List<?>) subscribers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
