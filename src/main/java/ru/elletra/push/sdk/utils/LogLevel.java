/*
 * Severity levels for EventLogger events, from TRACE detail up to ERROR.
 */
package ru.elletra.push.sdk.utils;

public enum LogLevel {
    TRACE,
    DEBUG,
    INFO,
    ERROR
}
