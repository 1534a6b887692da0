// Stand-in for RongCloud IM (not served): counts down burn-after-reading messages (by uid), tells
// the listeners each second, and deletes the message when the count reaches zero.
package io.rong.imkit.destruct;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Runs one CountDownTimer per message uid and saves the seconds left on each tick, so a countdown
 * halted by stopDestruct resumes from that point on the next startDestruct. Listeners are keyed by
 * uid and then by tag, so a second listener added with the same tag replaces the first.
 */
public class DestructManager {
    private static final DestructManager INSTANCE = new DestructManager();
    private static final long DEFAULT_SECONDS = 30;
    private final Map<String, Map<String, RongIMClient.DestructCountDownTimerListener>> listeners = new HashMap<>();
    private final Map<String, CountDownTimer> timers = new HashMap<>();
    private final Map<String, Long> left = new HashMap<>();

    public static DestructManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(String uId, RongIMClient.DestructCountDownTimerListener listener, String tag) {
        Map<String, RongIMClient.DestructCountDownTimerListener> map = listeners.get(uId);
        if (map == null) listeners.put(uId, map = new HashMap<>());
        map.put(tag, listener);
    }

    /** Seconds left of a running countdown, as text; "" when none runs. */
    public synchronized String getUnFinishTime(String uId) {
        Long s = left.get(uId);
        return s == null ? "" : String.valueOf(s);
    }

    public synchronized void startDestruct(final Message message) {
        if (message == null || message.getUId() == null || timers.containsKey(message.getUId())) return;
        final String uId = message.getUId();
        long seconds = left.containsKey(uId) ? left.get(uId)
                : message.getContent() != null && message.getContent().getDestructTime() > 0
                ? message.getContent().getDestructTime() : DEFAULT_SECONDS;
        CountDownTimer timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long s = (millisUntilFinished + 999) / 1000;
                synchronized (DestructManager.this) {
                    left.put(uId, s);
                }
                for (RongIMClient.DestructCountDownTimerListener l : listenersOf(uId)) l.onTick(s, uId);
            }

            @Override
            public void onFinish() {
                synchronized (DestructManager.this) {
                    timers.remove(uId);
                    left.remove(uId);
                }
                for (RongIMClient.DestructCountDownTimerListener l : listenersOf(uId)) l.onStop(uId);
                RongIMClient.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
            }
        };
        timers.put(uId, timer);
        timer.start();
    }

    public synchronized void stopDestruct(Message message) {
        if (message == null || message.getUId() == null) return;
        CountDownTimer timer = timers.remove(message.getUId());
        if (timer != null) timer.cancel();
    }

    private synchronized java.util.List<RongIMClient.DestructCountDownTimerListener> listenersOf(String uId) {
        Map<String, RongIMClient.DestructCountDownTimerListener> map = listeners.get(uId);
        return map == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(map.values());
    }
}
