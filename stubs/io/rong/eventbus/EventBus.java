// Stand-in for RongCloud IM (not served): the kit's event bus. A registered object receives each
// posted event in its public one-argument methods named onEvent (on the posting thread) or
// onEventMainThread (on the main thread) whose parameter type accepts the event.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        // A second register of the same object is ignored here, as is one with no onEvent methods;
        // EventBus throws an EventBusException in both cases.
        if (subscriber != null && !subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public void post(final Object event) {
        if (event == null) return;
        for (final Object subscriber : subscribers) {
            for (final Method m : handlers(subscriber, event)) {
                if (m.getName().equals("onEventMainThread") && Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(() -> call(m, subscriber, event));
                } else {
                    call(m, subscriber, event);
                }
            }
        }
    }

    private static List<Method> handlers(Object subscriber, Object event) {
        List<Method> out = new ArrayList<>();
        for (Method m : subscriber.getClass().getMethods()) {
            if ((m.getName().equals("onEvent") || m.getName().equals("onEventMainThread"))
                    && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance(event)) {
                out.add(m);
            }
        }
        return out;
    }

    private static void call(Method m, Object subscriber, Object event) {
        try {
            m.invoke(subscriber, event);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
