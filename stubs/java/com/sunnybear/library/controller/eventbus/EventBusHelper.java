// Stand-in for com.sunnybear.library (not served by any registry): the tag-based event bus.
package com.sunnybear.library.controller.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers an event to every registered object's {@link Subcriber} methods (private ones too,
 * inherited ones too) whose tag equals the posted tag and whose one parameter accepts the event;
 * a primitive parameter accepts its boxed type. Other methods are skipped without notice.
 * Delivery is on the main thread: at once when posted from it, otherwise posted to it.
 */
public final class EventBusHelper {
    private static final List<Object> subscribers = new CopyOnWriteArrayList<>();

    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public static void post(final Object event, final String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> deliver(event, tag));
        }
    }

    private static void deliver(Object event, String tag) {
        for (Object subscriber : subscribers) {
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subcriber annotation = method.getAnnotation(Subcriber.class);
                    Class<?>[] types = method.getParameterTypes();
                    if (annotation == null || !annotation.tag().equals(tag) || types.length != 1
                            || !accepts(types[0], event)) {
                        continue;
                    }
                    method.setAccessible(true);
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (event == null) {
            return !type.isPrimitive();
        }
        // The default element of a one-slot primitive array boxes to the wrapper class.
        Class<?> boxed = type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
        return boxed.isInstance(event);
    }
}
