/*
 * Keeps a few push settings in static fields shared across the whole process, with a setter for
 * the token.
 */
package ru.elletra.push.sdk.storage;

public class CacheSettings {
    public static String token;
    public static String senderId;
    public static boolean enabled;
    public static String logFileName;

    public static void setToken(String token) {
        CacheSettings.token = token;
    }
}
