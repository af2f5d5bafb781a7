package ru.elletra.push.sdk.api.header;

import java.util.Map;

/** Extra HTTP headers the app adds to the log server's requests for a URL. */
public interface HttpLogHeaderManager {
    Map<String, String> getAdditionalHeaders(String url);
}
