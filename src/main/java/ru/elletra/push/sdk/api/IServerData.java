package ru.elletra.push.sdk.api;

/** Push server address and credentials, supplied by the app (its services and workers implement it). */
public interface IServerData {
    String getServerUrl();

    String getServerLogin();

    String getServerPassword();

    String getLogsUrl();

    String getAppVersion();
}
