/*
 * Declares an abstract class that contains no fields or methods.
 */
package ru.ralveno.utils;

public abstract class PlaceholderUtils {
}
