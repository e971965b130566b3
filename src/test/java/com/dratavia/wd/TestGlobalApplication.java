package com.dratavia.wd;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as the tests run it (robolectric.properties). Before each test, bound views take clicks
 * again: ButterKnife ignores clicks until a main-looper post re-enables them, and a test that ends
 * after a click drops that post, which would leave every later test's clicks ignored.
 */
public class TestGlobalApplication extends GlobalApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
