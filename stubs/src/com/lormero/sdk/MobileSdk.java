// Stand-in for the vendor fraud SDK's core entry point com.lormero.sdk.MobileSdk (not in the tree):
// keeps the configuration and the values the app sets; collects and sends nothing.
package com.lormero.sdk;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public class MobileSdk {
    public enum Capability {
        ActivityCollectionCapability, GlobalIdentificationCapability, CloudIdentificationCapability,
        PackageCollectionCapability
    }

    public interface LogsHandler {
        void onLog(LogType type, String name, String data);
    }

    private static MobileSdk instance;

    private final Context context;
    private final Set<Capability> capabilities = EnumSet.noneOf(Capability.class);
    private String pubKey, customerId, targetUrl, logUrl, login, sessionId, customEvent;
    private LogsHandler logsHandler;

    private MobileSdk(Context context) {
        this.context = context;
    }

    public static synchronized MobileSdk init(Context context) {
        if (instance == null) instance = new MobileSdk(context);
        return instance;
    }

    public MobileSdk setPubKey(String pubKey) { this.pubKey = pubKey; return this; }
    public MobileSdk setCustomerId(String customerId) { this.customerId = customerId; return this; }
    public MobileSdk setTargetURL(String url) { this.targetUrl = url; return this; }
    public MobileSdk setLogURL(String url) { this.logUrl = url; return this; }
    public MobileSdk enableCapability(Capability capability) { capabilities.add(capability); return this; }
    public MobileSdk run() { return this; }
    public void setGIBLogsHandler(LogsHandler handler) { this.logsHandler = handler; }
    public void setLogin(String login) { this.login = login; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public void setCustomEvent(String event) { this.customEvent = event; }
}
