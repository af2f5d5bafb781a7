/*
 * Declares an empty abstract class with no fields or methods.
 */
package ru.ralveno.utils;

public abstract class BareUtils {
}
