/*
 * Provides one static method that takes no arguments and does nothing.
 */
package ru.ralveno.utils;

public abstract class NoOpUtils {

    public static void doNothing() {
    }
}
