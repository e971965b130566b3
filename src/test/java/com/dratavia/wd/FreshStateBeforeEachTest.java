package com.dratavia.wd;

import com.sunnybear.library.controller.eventbus.EventBusHelper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

/**
 * What a test JVM keeps between tests and an app's start does not: ButterKnife takes taps again
 * only once the main looper runs its re-enabling task, which Robolectric drops when a test ends
 * right after a tap; and the event bus would still hold the screens and application of earlier
 * tests, which would get (and answer) this test's events. Each test starts with taps taken and no
 * subscribers.
 */
public class FreshStateBeforeEachTest implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            Field subscribers = EventBusHelper.class.getDeclaredField("subscribers");
            subscribers.setAccessible(true);
            ((List<?>) subscribers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
