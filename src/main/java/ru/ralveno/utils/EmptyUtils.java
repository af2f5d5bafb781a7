/*
 * Declares an abstract class with no members to call or extend.
 */
package ru.ralveno.utils;

public abstract class EmptyUtils {
}
