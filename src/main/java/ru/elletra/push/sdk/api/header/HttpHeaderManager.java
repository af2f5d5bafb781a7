package ru.elletra.push.sdk.api.header;

import java.util.Map;

/** Extra HTTP headers the app adds to the push server's requests for a URL. */
public interface HttpHeaderManager {
    Map<String, String> getAdditionalHeaders(String url);
}
