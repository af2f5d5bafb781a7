/*
 * Sends session events to every listener in SessionListenerRegistry. Each callback is posted to
 * the listener's own Handler, or to the caller's fallback when none was registered. The public
 * methods log the event and pass the listener call as a ListenerCallback to dispatch. dispatch
 * walks the registry map, and notifyEntry runs each callback on its handler's thread. An Exception
 * thrown by one listener is logged and swallowed, so other listeners still receive the event.
 */
package com.lormero.sdk.helpers.session;

import android.os.Handler;

import com.lormero.sdk.SdkConstants;
import com.lormero.sdk.SessionListener;
import com.lormero.sdk.SessionListenerRegistry;
import com.lormero.sdk.core.DebugLog;
import com.lormero.sdk.core.StringDecoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

/**
 * Рассылка событий открытой сессии и сообщений слушателям по зарегистрированным обработчикам.
 */
public class SessionNotifier {

    /**
     * Computed once when the class is initialized and shared by every log call here.
     */
    private static final String TAG = StringDecoder.decode(SdkConstants.firstPart, SdkConstants.secondPart, 67, null);

    private interface ListenerCallback {
        void invoke(@NotNull SessionListener listener);
    }

    private static void dispatch(@Nullable Handler fallback, @NotNull ListenerCallback callback) {
        Map<SessionListener, Handler> handlers = SessionListenerRegistry.getListenerHandlers();
        // With no registered listeners nothing is posted, and the fallback handler is not used.
        if (handlers.isEmpty()) return;

        for (Map.Entry<SessionListener, Handler> entry : handlers.entrySet()) {
            if (entry == null) continue;
            // A per-listener handler takes precedence; the fallback is used only for listeners
            // registered without one.
            Handler executor = entry.getValue() != null ? entry.getValue() : fallback;
            Map.Entry<SessionListener, Handler> captured = entry;
            executor.post(() -> notifyEntry(callback, captured));
        }
    }

    /**
     * Runs on the chosen handler's thread; the listener is read from the entry only at that
     * moment.
     */
    private static void notifyEntry(@NotNull ListenerCallback callback, @NotNull Map.Entry<SessionListener, Handler> entry) {
        try {
            callback.invoke(entry.getKey());
        } catch (Exception e) {
            DebugLog.error(TAG, "Exception in SessionListener", e);
        }
    }

    public static void notifySessionOpened(@Nullable Handler fallback, String sessionId) {
        // A null id is logged as "<null>" but still passed to listeners unchanged.
        DebugLog.debug(TAG, "Session opened: " + (sessionId == null ? "<null>" : sessionId));
        dispatch(fallback, listener -> listener.onSessionOpened(sessionId));
    }

    public static void notifyMessage(@Nullable Handler fallback, String payload) {
        DebugLog.debug(TAG, "Message in active session is received: " + (payload == null ? "<null>" : payload));
        // Each listener receives the same payload reference, including null.
        dispatch(fallback, listener -> listener.onReceiveSession(payload));
    }
}
