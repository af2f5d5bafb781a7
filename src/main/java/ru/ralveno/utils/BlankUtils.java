/*
 * Declares an abstract class that has no fields or methods.
 */
package ru.ralveno.utils;

public abstract class BlankUtils {
}
