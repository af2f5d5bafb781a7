/*
 * Declares an empty abstract class without any fields or methods.
 */
package ru.ralveno.utils;

public abstract class StubUtils {
}
