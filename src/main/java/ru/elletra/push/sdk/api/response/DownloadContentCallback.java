package ru.elletra.push.sdk.api.response;

/** Result of an extra-content download: the response status and, on success, the content body. */
public interface DownloadContentCallback extends ApiCallback {
    void processContent(String content);
}
